/*
 * Opens three gm.zzf values from a gn.zza storage object at construction, one for each of the
 * go.zzd keys zza_6, zzb and zzc. It keeps them alongside a String field zzd_3, which the
 * constructor leaves null.
 */
package com.google.android.libraries.maps.fn;

import com.google.android.libraries.maps.go.zzaa;

public final class zzc {
    public String zzd_3;
    public final com.google.android.libraries.maps.gm.zzf zza;
    public final com.google.android.libraries.maps.gm.zzf zzb;
    public final com.google.android.libraries.maps.gm.zzf zzc;

    public zzc(com.google.android.libraries.maps.gn.zza cacheStorage) {
        this.zza = (com.google.android.libraries.maps.gm.zzf) cacheStorage.zza((zzaa) com.google.android.libraries.maps.go.zzd.zza_6);
        this.zzb = (com.google.android.libraries.maps.gm.zzf) cacheStorage.zza((zzaa) com.google.android.libraries.maps.go.zzd.zzb);
        this.zzc = (com.google.android.libraries.maps.gm.zzf) cacheStorage.zza((zzaa) com.google.android.libraries.maps.go.zzd.zzc);
    }
}
