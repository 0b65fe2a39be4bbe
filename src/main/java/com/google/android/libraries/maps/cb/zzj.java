/*
 * Exposes configuration numbers by reading them from the dependencies on every call: zza from the
 * zzf_2 field of the zzP() object and the other six from fields of the zzO() object. Nothing is
 * cached, so each read reflects whatever objects the dependencies return at that moment.
 */
package com.google.android.libraries.maps.cb;

import com.google.android.libraries.maps.ck.zzaz;

final class zzj implements zzaz {
    private final com.google.android.libraries.maps.bh.zza zza;

    public zzj(com.google.android.libraries.maps.bh.zza dependencies) {
        this.zza = dependencies;
    }

    public final int zza() {
        return this.zza.zzP().zzf_2;
    }

    public final long zzb() {
        return this.zza.zzO().zzb;
    }

    public final double zzc() {
        return this.zza.zzO().zzc;
    }

    public final double zzd() {
        return this.zza.zzO().zzd;
    }

    public final double zze() {
        return this.zza.zzO().zze;
    }

    public final long zzf() {
        return this.zza.zzO().zzf;
    }

    public final long zzg() {
        return this.zza.zzO().zzg;
    }
}
