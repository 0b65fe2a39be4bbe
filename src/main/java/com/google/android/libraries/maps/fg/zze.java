/*
 * Runs once an attempt's headers have resolved. It stamps the attempt context's zzc with the
 * current zzd.zze() reading and marks the requirement as REQUIREMENT_SATISFIED. It then sends the
 * request through the stream handler and returns the handler's future.
 */
package com.google.android.libraries.maps.fg;

import com.google.android.libraries.maps.jj.zzae;

final class zze implements com.google.android.libraries.maps.jj.zzl {
    private final com.google.android.libraries.maps.ey.zzm zzb;
    private final com.google.android.libraries.maps.fj.zzj zzc;
    private final zzc zza;

    public zze(zzc result, com.google.android.libraries.maps.ey.zzm attemptBuilder, com.google.android.libraries.maps.fj.zzj handler) {
        this.zza = result;
        this.zzb = attemptBuilder;
        this.zzc = handler;
    }

    @Override // com.google.android.libraries.maps.jj.zzl
    public final zzae zza(Object input) {
        zzc requestDispatcher = this.zza;
        com.google.android.libraries.maps.ey.zzm requestContext = this.zzb;
        com.google.android.libraries.maps.fj.zzj streamRequest = this.zzc;
        // The input must be the resolved header map; any other type throws ClassCastException.
        com.google.android.libraries.maps.fi.zzt headerMap = (com.google.android.libraries.maps.fi.zzt) input;
        // zzf stamps zzb with REQUIREMENT_START before it gathers the headers, so the two readings
        // bracket the header wait.
        requestContext.zzc = requestDispatcher.zzd.zze();
        requestContext.zzy = com.google.android.libraries.maps.ey.zzl.REQUIREMENT_SATISFIED;
        return streamRequest.zza(headerMap, requestContext);
    }
}
