/*
 * Holds one tile request in public final fields: its tile type, tile coordinates, version id and
 * an options object; toString prints the first three, and zza() pairs type with coordinates.
 */
package com.google.android.libraries.maps.cj;

import com.google.android.apps.gmm.map.api.model.zzak;
import com.google.android.libraries.maps.cf.zzbl;
import com.google.android.libraries.maps.ij.zzad;

public final class zzr {
    public final zzak zza;

    public final zzbl zzb;

    public final String zzc;

    public final zzj zzd;

    public zzr(zzak tileType, zzbl coords, String versionId, zzj options) {
        this.zza = tileType;
        this.zzb = coords;
        this.zzc = versionId;
        this.zzd = options;
    }

    @Override
    public final String toString() {
        return com.google.android.libraries.maps.ij.zzw.zza(zzr.class).zza("tileType", this.zza).zza("coords", this.zzb).zza("versionId", this.zzc).toString();
    }

    public final zzad<zzak, zzbl> zza() {
        return zzad.zza(this.zza, this.zzb);
    }
}
