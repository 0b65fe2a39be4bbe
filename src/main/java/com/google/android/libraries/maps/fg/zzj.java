/*
 * Binds one dispatcher call to fixed arguments so it can serve as a jj.zzl step: the constructor
 * stores the request, header injector, settings, listener, executor and policy, and zza hands all
 * six to the dispatcher's zza.
 */
package com.google.android.libraries.maps.fg;

import com.google.android.libraries.maps.jj.zzae;
import com.google.android.libraries.maps.lv.zzcd;

import java.util.concurrent.Executor;

final class zzj implements com.google.android.libraries.maps.jj.zzl {
    private final zzc zzg;
    private final zzcd zza;
    private final com.google.android.libraries.maps.fi.zzp zzb;
    private final com.google.android.libraries.maps.fa.zzd zzc;
    private final com.google.android.libraries.maps.ey.zze zzd;
    private final Executor zze;
    private final com.google.android.libraries.maps.ey.zzh zzf;

    public zzj(zzc requestDispatcher, zzcd request, com.google.android.libraries.maps.fi.zzp requestHeaderInjector, com.google.android.libraries.maps.fa.zzd settings, com.google.android.libraries.maps.ey.zze listener, Executor executor, com.google.android.libraries.maps.ey.zzh policy) {
        this.zzg = requestDispatcher;
        this.zza = request;
        this.zzb = requestHeaderInjector;
        this.zzc = settings;
        this.zzd = listener;
        this.zze = executor;
        this.zzf = policy;
    }

    /**
     * The incoming value is ignored, so each call starts a new dispatch with the same captured
     * arguments and returns whatever zzae the dispatcher produces.
     */
    @Override
    public final zzae zza(Object value) {
        return this.zzg.zza(this.zza, this.zzb, this.zzc, this.zzd, this.zze, this.zzf);
    }
}
