/*
 * Applying this function to a value casts it to fa.zza and stores it in the captured zzt's zza
 * field. It then copies zzp's zzj.zze() result into the ey.zzm state's zzs, sets zzy to
 * LOCATION_REQUIREMENT_SATISFIED, and returns that same zzt.
 */
package com.google.android.libraries.maps.fi;

final class zzu implements com.google.android.libraries.maps.ij.zzs {
    private final zzp zza;

    private final zzt zzb;

    private final com.google.android.libraries.maps.ey.zzm zzc;

    public zzu(zzp requestHeaderInjector, zzt headerMap, com.google.android.libraries.maps.ey.zzm state) {
        this.zza = requestHeaderInjector;
        this.zzb = headerMap;
        this.zzc = state;
    }

    @Override
    public final Object zza(Object obj) {
        zzp requestHeaderInjector = this.zza;
        zzt headerMap = this.zzb;
        com.google.android.libraries.maps.ey.zzm state = this.zzc;
        // If the cast fails, the ClassCastException is thrown before any field is written.
        headerMap.zza = (com.google.android.libraries.maps.fa.zza) obj;
        state.zzs = requestHeaderInjector.zzj.zze();
        state.zzy = com.google.android.libraries.maps.ey.zzl.LOCATION_REQUIREMENT_SATISFIED;
        return headerMap;
    }
}
