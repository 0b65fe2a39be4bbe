/*
 * Failure listener for a request that waits on the dispatcher's zze future; success is ignored. On
 * failure it reports through the dispatcher's failure handler with attempt index 1 and the
 * listener and state captured at dispatch.
 */
package com.google.android.libraries.maps.fg;

import com.google.android.libraries.maps.jj.zzx;
import com.google.android.libraries.maps.lv.zzcd;

final class zzg implements zzx<zzcd> {
    private final com.google.android.libraries.maps.ey.zze zzc_3;
    private final zzc zze;
    private final zzcd zza;
    private final com.google.android.libraries.maps.fa.zzd zzb;
    private final com.google.android.libraries.maps.ey.zzh zzd;

    public zzg(zzc dispatcher, zzcd request, com.google.android.libraries.maps.fa.zzd requestConfig, com.google.android.libraries.maps.ey.zze listener, com.google.android.libraries.maps.ey.zzh session) {
        this.zze = dispatcher;
        this.zza = request;
        this.zzb = requestConfig;
        this.zzc_3 = listener;
        this.zzd = session;
    }

    @Override // com.google.android.libraries.maps.jj.zzx
    public void zza(zzcd result) {
    }

    @Override // com.google.android.libraries.maps.jj.zzx
    public void zza(Throwable throwable) {
        // The request is reported here only while zze has still not completed and the request is
        // not in the bypass list. Both conditions are checked when the failure arrives.
        if (!this.zze.zze.isDone() && !this.zze.zza(this.zza)) {
            zzc requestDispatcher = this.zze;
            // No attempt has created a header injector on this path, so one is fetched from zzb_4
            // for the config.
            zzc.zza(requestDispatcher, throwable, this.zza, requestDispatcher.zzb_4.zza().zza(this.zzb), 1, this.zzc_3, this.zzd);
        }
    }
}
