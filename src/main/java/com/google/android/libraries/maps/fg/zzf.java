/*
 * Supplies one attempt each time the retry machinery calls zza. Each call takes a fresh context
 * from the shared request state and gathers the header input futures that the config flags select.
 * These are combined into a header map, optionally transformed, and handed to zze to send. A
 * message timeout is then attached. The header injector is shared across attempts, and its counter
 * and one-time flag change what later attempts gather.
 */
package com.google.android.libraries.maps.fg;

import com.google.android.libraries.maps.ij.zzar;
import com.google.android.libraries.maps.il.zzcv;
import com.google.android.libraries.maps.jj.zzae;
import com.google.android.libraries.maps.jj.zzau;
import com.google.android.libraries.maps.jj.zzax;
import com.google.android.libraries.maps.jj.zzw;

import java.util.ArrayList;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class zzf implements zzar {
    private final com.google.android.libraries.maps.fa.zzd zzd;
    private final zzc zza;
    private final com.google.android.libraries.maps.fi.zzp zzc;
    private final com.google.android.libraries.maps.ey.zzh zzb;
    private final com.google.android.libraries.maps.fj.zzj zze;

    public zzf(zzc result, com.google.android.libraries.maps.ey.zzh session, com.google.android.libraries.maps.fi.zzp requestState, com.google.android.libraries.maps.fa.zzd request, com.google.android.libraries.maps.fj.zzj handler) {
        this.zza = result;
        this.zzb = session;
        this.zzc = requestState;
        this.zzd = request;
        this.zze = handler;
    }

    @Override // com.google.android.libraries.maps.ij.zzar
    public Object zza() {
        zzc requestDispatcher = this.zza;
        com.google.android.libraries.maps.ey.zzh requestState = this.zzb;
        com.google.android.libraries.maps.fi.zzp requestHeaderInjector = this.zzc;
        com.google.android.libraries.maps.fa.zzd requestConfig = this.zzd;
        com.google.android.libraries.maps.fj.zzj streamRequest = this.zze;
        // A new context is taken per attempt so that each attempt's timing stamps are kept apart.
        com.google.android.libraries.maps.ey.zzm requestContext = requestState.zzb();
        requestContext.zzb = requestDispatcher.zzd.zze();
        requestContext.zzy = com.google.android.libraries.maps.ey.zzl.REQUIREMENT_START;
        com.google.android.libraries.maps.ex.zzc requestFlags = requestConfig.zza;
        ArrayList inputs = new ArrayList<>();
        com.google.android.libraries.maps.fi.zzj networkStackHolder = requestHeaderInjector.zza_6;
        // getAndSet(true) lets only the first call on this holder, across all attempts, start its
        // components and register fi.zzm for when all three are ready.
        if (!networkStackHolder.zze.getAndSet(true)) {
            networkStackHolder.zzb.zza();
            networkStackHolder.zzd.zza();
            zzae ghProxyReady;
            // When the optional component is absent, a null future takes its slot, so the combined
            // list still has three entries.
            if (networkStackHolder.zzc.zza()) {
                networkStackHolder.zzc.zzb().zza();
                ghProxyReady = zzw.zza(networkStackHolder.zzc.zzb().zzc_3);
            } else {
                ghProxyReady = zzw.zza((Object) null);
            }
            zzae[] listFutures = {zzw.zza(networkStackHolder.zzb.zzc_3), ghProxyReady, zzw.zza(networkStackHolder.zzd.zzc_3)};
            new com.google.android.libraries.maps.jj.zzm<>(zzcv.zza(listFutures)).zza(new com.google.android.libraries.maps.fi.zzm(networkStackHolder), com.google.android.libraries.maps.jj.zzo.INSTANCE);
        }
        inputs.add(zzw.zza(networkStackHolder.zza));
        inputs.add(requestHeaderInjector.zzi.zza());
        // zzm is incremented below, so it is 0 only on the first attempt. For example, attempt one
        // adds the zzf input and sets zzm to 1, and a retry skips it.
        if (requestHeaderInjector.zzm == 0) {
            inputs.add(requestHeaderInjector.zzf.zza());
        }
        // zzd.zzb() runs on every attempt while zzk is false.
        if (!requestHeaderInjector.zzk) {
            requestHeaderInjector.zzd.zzb();
        }
        // Inputs are added in a fixed order: holder zza, zzi, then zzf on the first attempt, zzb_4
        // if zzg is set, zzc, zzd if zzb is set, and zzg if zzf is set.
        if (requestFlags.zzg) {
            inputs.add(requestHeaderInjector.zzb_4.zza());
        }
        inputs.add(requestHeaderInjector.zzc.zza());
        if (requestFlags.zzb) {
            inputs.add(requestHeaderInjector.zzd.zza());
        }
        if (requestFlags.zzf) {
            inputs.add(requestHeaderInjector.zzg.zza());
        }
        zzcv listFutures2 = zzcv.zza((Iterable) inputs);
        zzae headersFuture = com.google.android.libraries.maps.jj.zzf.zza(new com.google.android.libraries.maps.jj.zzm<>(listFutures2), com.google.android.libraries.maps.fi.zzs.zza, com.google.android.libraries.maps.jj.zzo.INSTANCE);
        // zzd takes priority over zzc_3, so at most one header transform runs, on the zzl
        // executor.
        if (requestFlags.zzd) {
            headersFuture = com.google.android.libraries.maps.jj.zzf.zza(headersFuture, requestHeaderInjector.zza(requestHeaderInjector.zzh, requestContext), requestHeaderInjector.zzl);
        } else if (requestFlags.zzc_3) {
            headersFuture = com.google.android.libraries.maps.jj.zzf.zza(headersFuture, requestHeaderInjector.zza(requestHeaderInjector.zze_2, requestContext), requestHeaderInjector.zzl);
        }
        requestHeaderInjector.zzm++;
        requestHeaderInjector.zzn.set(true);
        zzae future = com.google.android.libraries.maps.jj.zzf.zza(headersFuture, new zze(requestDispatcher, requestContext, streamRequest), requestDispatcher.zza);
        long messageTimeoutMs = requestConfig.zzb.zzd;
        TimeUnit messageTimeoutUnit = TimeUnit.MILLISECONDS;
        ScheduledExecutorService scheduler = requestDispatcher.zza;
        // An attempt that is already done is returned as is, with no timeout scheduled.
        if (future.isDone()) {
            return future;
        }
        // Fail the attempt if it has not completed within the message timeout.
        zzau outputFuture = new zzau<>(future);
        zzax task = new zzax<>(outputFuture);
        // The same task is scheduled after messageTimeoutMs milliseconds and also attached to the
        // inner future, so it runs when the timer fires and when the attempt completes.
        outputFuture.zzb = scheduler.schedule(task, messageTimeoutMs, messageTimeoutUnit);
        future.zza(task, com.google.android.libraries.maps.jj.zzo.INSTANCE);
        return outputFuture;
    }
}
