/*
 * Continuation that runs when the dispatcher's zze future completes and ignores its value. It
 * starts normal dispatch through zzb with the captured request, config, listener and executor. The
 * future it returns becomes the outer result.
 */
package com.google.android.libraries.maps.fg;

import com.google.android.libraries.maps.jj.zzae;
import com.google.android.libraries.maps.lv.zzcd;

import java.util.concurrent.Executor;

final class zzh implements com.google.android.libraries.maps.jj.zzl {
    private final Executor zzd;
    private final com.google.android.libraries.maps.ey.zze zzc;
    private final zzc zze;
    private final zzcd zza;
    private final com.google.android.libraries.maps.fa.zzd zzb;

    public zzh(zzc dispatcher, zzcd request, com.google.android.libraries.maps.fa.zzd requestConfig, com.google.android.libraries.maps.ey.zze listener, Executor callbackExecutor) {
        this.zze = dispatcher;
        this.zza = request;
        this.zzb = requestConfig;
        this.zzc = listener;
        this.zzd = callbackExecutor;
    }

    @Override // com.google.android.libraries.maps.jj.zzl
    public final zzae zza(Object input) {
        Boolean ready = (Boolean) input;
        zzc requestDispatcher = this.zze;
        // Dispatch starts only here, so any delay or retry setup in zzb begins after the wait on
        // zze.
        return requestDispatcher.zzb(this.zza, this.zzb, this.zzc, this.zzd);
    }
}
