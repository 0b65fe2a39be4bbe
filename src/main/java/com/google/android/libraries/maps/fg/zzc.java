/*
 * Dispatches protocol requests and reports their failures to listeners. The entry method picks one
 * of three paths. It can return an already failed future, or dispatch at once, or wait for the
 * lifecycle future zze before dispatching. Dispatch may first wait for a delay scheduled through
 * zzt. It then builds a retrying future whose attempts come from zzf, with backoff from the config
 * limits. The failure paths meet in a private handler that filters the exception chain, records
 * metrics and notifies the listener. That handler is reached through a static bridge so that the
 * helper listener classes can call it.
 */
package com.google.android.libraries.maps.fg;

import com.google.android.libraries.maps.cookie.zzw;
import com.google.android.libraries.maps.go.zzak;
import com.google.android.libraries.maps.go.zzam;
import com.google.android.libraries.maps.go.zzy;
import com.google.android.libraries.maps.ij.zzaa;
import com.google.android.libraries.maps.jj.zzae;
import com.google.android.libraries.maps.jj.zzaj;
import com.google.android.libraries.maps.jj.zzat;
import com.google.android.libraries.maps.jj.zzx;
import com.google.android.libraries.maps.kr.zzdj;
import com.google.android.libraries.maps.lv.zzcd;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.logging.Logger;

public final class zzc implements com.google.android.libraries.maps.ey.zzb {
    private final com.google.android.libraries.maps.mo.zza<com.google.android.libraries.maps.fj.zzl> zzg;
    private final com.google.android.libraries.maps.ej.zzc zzj;
    public final com.google.android.libraries.maps.mo.zza<zzw> zzb_4;
    private final com.google.android.libraries.maps.eq.zzq zzh_2;
    public final zzt zzc;
    public final zzaj zza;
    private final List<String> zzl;
    private final com.google.android.libraries.maps.nf.zza<zzdj> zzk;
    private final com.google.android.libraries.maps.gn.zza zzi;
    public final zzae<Boolean> zze;
    public final com.google.android.libraries.maps.bd.zza zzf_2;
    public final com.google.android.libraries.maps.hj.zza zzd;

    @Override // com.google.android.libraries.maps.ey.zzb
    public <Q extends zzcd, S extends zzcd> com.google.android.libraries.maps.ey.zzc zza(Q request, com.google.android.libraries.maps.fa.zzd requestConfig, com.google.android.libraries.maps.ey.zze<Q, S> listener, Executor callbackExecutor) {
        // This check comes before the path is chosen, so the zzf_2.zzc() call happens on every
        // path when the config flag is set.
        if (this.zzk.zza().zzc) {
            this.zzf_2.zzc();
        }
        // When the experiment check fails and the limit field zzc equals 1, no network work is
        // done. The request gets a future that has already failed with the zzo.zzj error, and zzm
        // is registered to handle that failure.
        if (!this.zzj.zzc() && requestConfig.zzb.zzc == 1) {
            com.google.android.libraries.maps.ey.zzh requestState = new com.google.android.libraries.maps.ey.zzh(this.zzd);
            // The state is started here because this path never reaches the dispatch method, which
            // creates and starts its own state.
            requestState.zza();
            zzae failureFuture = com.google.android.libraries.maps.jj.zzw.zza(new com.google.android.libraries.maps.ey.zzn(com.google.android.libraries.maps.ey.zzo.zzj));
            zza(failureFuture, new zzm(this, request, requestConfig, listener, requestState), callbackExecutor);
            return new zza(failureFuture);
        } else if (this.zze.isDone() || zza(request)) {
            return new zza(zzb(request, requestConfig, listener, callbackExecutor));
        } else {
            // Otherwise dispatch is chained onto zze: zzh calls zzb once it completes, on the zza
            // executor. The returned future covers both the wait and the request.
            zzae responseFuture = com.google.android.libraries.maps.jj.zzf.zza(com.google.android.libraries.maps.jj.zzw.zza(this.zze), new zzh(this, request, requestConfig, listener, callbackExecutor), this.zza);
            com.google.android.libraries.maps.ey.zzh requestState2 = new com.google.android.libraries.maps.ey.zzh(this.zzd);
            requestState2.zza();
            // zzg gets its own started state so that a failure during the wait can still be
            // reported with timing data.
            zza(responseFuture, new zzg(this, request, requestConfig, listener, requestState2), callbackExecutor);
            return new zza(responseFuture);
        }
    }

    /**
     * No callback is attached when callbackExecutor is null, so the listener hooks in this class
     * are then skipped.
     */
    private static <S> void zza(zzae<S> responseFuture, zzx<S> listener, Executor callbackExecutor) {
        if (callbackExecutor != null) {
            com.google.android.libraries.maps.jj.zzw.zza(responseFuture, listener, callbackExecutor);
        }
    }

    /**
     * Calls the readiness gate first, then gets the header injector for this config from the zzb_4
     * provider. The injector is shared by every attempt of this request.
     */
    public <Q extends zzcd, S extends zzcd> zzae<S> zzb(Q request, com.google.android.libraries.maps.fa.zzd requestConfig, com.google.android.libraries.maps.ey.zze<Q, S> listener, Executor callbackExecutor) {
        zzae<S> resultFuture;
        this.zzh_2.zza();
        com.google.android.libraries.maps.fi.zzp requestHeaderInjector2 = this.zzb_4.zza().zza(requestConfig);
        com.google.android.libraries.maps.ey.zzh requestState = new com.google.android.libraries.maps.ey.zzh(this.zzd);
        // When the delay zzc.zzb is positive, the request is chained onto completeFuture, which
        // zzi completes once zzt fires after that delay. zzl receives the task id returned by zzt.
        // A delay of zero or less sends the request without waiting.
        if (requestConfig.zzc.zzb > 0) {
            zzat<Boolean> completeFuture = new zzat<>();
            zzae<S> requestFuture = com.google.android.libraries.maps.jj.zzf.zza(completeFuture, new zzj(this, request, requestHeaderInjector2, requestConfig, listener, callbackExecutor, requestState), this.zza);
            String scheduleTaskId = this.zzc.zza(new zzi(completeFuture), requestConfig.zzc.zzb);
            zza(completeFuture, new zzl(this, scheduleTaskId, request, requestHeaderInjector2, listener, requestState), callbackExecutor);
            resultFuture = requestFuture;
        } else {
            resultFuture = zza(request, requestHeaderInjector2, requestConfig, listener, callbackExecutor, requestState);
        }
        return resultFuture;
    }

    /**
     * Builds the retrying future for one request. zzf is the supplier of attempts, zze is the
     * backoff from limits zzb and zzc, and zzk is the error filter. The returned future is also
     * the one that zzn watches.
     */
    public <Q extends zzcd, S extends zzcd> zzae<S> zza(Q request, com.google.android.libraries.maps.fi.zzp requestHeaders, com.google.android.libraries.maps.fa.zzd requestConfig, com.google.android.libraries.maps.ey.zze<Q, S> listener, Executor callbackExecutor, com.google.android.libraries.maps.ey.zzh requestState) {
        com.google.android.libraries.maps.fj.zzm streamSource;
        requestState.zza();
        com.google.android.libraries.maps.fj.zzl streamingChannel = this.zzg.zza();
        com.google.android.libraries.maps.ex.zzb requestChannel = requestConfig.zzh;
        // The channel picks the stream source: PAINT takes zzc and HTTP takes zze. The next named
        // constant takes its source from the zzd provider, and any other channel runs
        // zzb.zza().zza() and then uses zza.
        if (requestChannel.equals(com.google.android.libraries.maps.ex.zzb.PAINT)) {
            streamSource = streamingChannel.zzc;
        } else if (requestChannel.equals(com.google.android.libraries.maps.ex.zzb.HTTP)) {
            streamSource = streamingChannel.zze;
        } else {
            boolean chimeActivityRequestEnabled = streamingChannel.zzf;
            if (requestChannel.equals(com.google.android.libraries.maps.ex.zzb.CHIME)) {
                streamSource = (com.google.android.libraries.maps.fj.zzm) streamingChannel.zzd.zza();
            } else {
                streamingChannel.zzb.zza().zza();
                streamSource = streamingChannel.zza;
            }
        }
        // The handler is created once per request and reused by every attempt that zzf makes.
        com.google.android.libraries.maps.fj.zzj handler = streamSource.zza(request, requestHeaders, requestConfig);
        zzf stub = new zzf(this, requestState, requestHeaders, requestConfig, handler);
        com.google.android.libraries.maps.ex.zze limits = requestConfig.zzb;
        com.google.android.libraries.maps.iy.zze backoffPolicy = new com.google.android.libraries.maps.iy.zze(new com.google.android.libraries.maps.iy.zzc(limits.zzb, limits.zzc));
        zzk errorFilter = new zzk(this);
        zzaj scheduledExecutor = this.zza;
        Logger logger = com.google.android.libraries.maps.iy.zzh.zza;
        com.google.android.libraries.maps.iy.zzh.zza builder = new com.google.android.libraries.maps.iy.zzh.zza<>();
        // Only the scheduled executor is set, and this is what satisfies the precondition below.
        // The plain executor falls back to that same scheduled executor when builder.zza is
        // absent.
        builder.zzb_4 = zzaa.zzb(scheduledExecutor);
        com.google.android.libraries.maps.ij.zzae.zzb(builder.zza.zza() || builder.zzb_4.zza(),
                "Either executor or scheduledExecutorService needs to be set.");
        final com.google.android.libraries.maps.iy.zzh retryCallback = new com.google.android.libraries.maps.iy.zzh<>(stub, backoffPolicy, errorFilter,
                (Executor) builder.zza.zza(builder.zzb_4).zzb(),
                builder.zzb_4.zza() ? (ScheduledExecutorService) builder.zzb_4.zzb()
                : com.google.android.libraries.maps.iy.zzh.zza(), builder.zzc, builder.zzd);
        zza(retryCallback, new zzn(this, request, requestState, requestHeaders, retryCallback, listener), callbackExecutor);
        return retryCallback;
    }

    /**
     * A static entry to the private failure handler, used by the helper listeners. idx is the
     * attempt count reported to metrics and to the listener; zzg passes 1.
     */
    public static void zza(zzc dispatcher, Throwable failure, zzcd request, com.google.android.libraries.maps.fi.zzp requestHeaders, int idx, com.google.android.libraries.maps.ey.zze listener, com.google.android.libraries.maps.ey.zzh requestState) {
        dispatcher.zza(failure, request, requestHeaders, idx, listener, requestState);
    }

    /**
     * An exact match on the simple class name; requests whose names are in the list skip the wait
     * on zze.
     */
    public boolean zza(zzcd request) {
        return this.zzl.contains(request.getClass().getSimpleName());
    }

    public zzc(com.google.android.libraries.maps.mo.zza<com.google.android.libraries.maps.fj.zzl> componentProvider, com.google.android.libraries.maps.mo.zza<zzw> cookieSessionFactory, com.google.android.libraries.maps.eq.zzq readinessGate, com.google.android.libraries.maps.gn.zza listenerRegistry, com.google.android.libraries.maps.hj.zza timerFactory, zzt notification, com.google.android.libraries.maps.fs.zzd lifecycleManager, zzaj scheduledExecutor, com.google.android.libraries.maps.ej.zzc experiments, List<String> bypassedTypeNames, com.google.android.libraries.maps.bd.zza authManager, com.google.android.libraries.maps.nf.zza<zzdj> configProvider) {
        this.zzg = componentProvider;
        this.zzb_4 = cookieSessionFactory;
        this.zzh_2 = readinessGate;
        this.zzi = listenerRegistry;
        this.zzd = timerFactory;
        this.zzc = notification;
        this.zza = scheduledExecutor;
        // zze is built from the lifecycle manager's zzi.zza when the dispatcher is constructed,
        // and the entry method reads it on every request.
        this.zze = com.google.android.libraries.maps.jj.zzw.zza(lifecycleManager.zzi.zza);
        this.zzj = experiments;
        this.zzl = bypassedTypeNames;
        this.zzf_2 = authManager;
        this.zzk = configProvider;
    }

    private <Q extends zzcd, S extends zzcd> void zza(Throwable failure, Q request, com.google.android.libraries.maps.fi.zzp requestHeaders, int idx, com.google.android.libraries.maps.ey.zze<Q, S> listener, com.google.android.libraries.maps.ey.zzh requestState) {
        // Walk the cause chain: a runtime failure other than a cancellation is rethrown
        // unless its cause is a SecurityException.
        Throwable cause = failure;
        // For example, a wrapper whose cause is an IllegalStateException with no further cause
        // rethrows that IllegalStateException, and the listener is not called. A
        // CancellationException is stepped past, and the walk continues with its cause.
        while (true) {
            if ((cause instanceof RuntimeException) && !(cause instanceof CancellationException)) {
                if (!(cause.getCause() instanceof SecurityException)) {
                    throw ((RuntimeException) cause);
                }
                // A runtime failure caused by a SecurityException is not rethrown; fu.zzo.zza()
                // runs and reporting goes on.
                com.google.android.libraries.maps.fu.zzo.zza();
                break;
            }
            if (cause.getCause() == null) {
                break;
            }
            cause = cause.getCause();
        }
        // This runs before the duration zzb - zza is read below.
        requestState.zza(this.zza);
        requestHeaders.zza();
        com.google.android.libraries.maps.ey.zzo error = com.google.android.libraries.maps.ey.zzo.zza(failure);
        // When the error has no zzp message, one is added from the last attempt state. The
        // capacity of 20 is the length of the "last attempt state: " prefix.
        if (error.zzp == null) {
            String message = String.valueOf(requestState.zzc());
            StringBuilder sb = new StringBuilder(message.length() + 20);
            sb.append("last attempt state: ");
            sb.append(message);
            error = error.zza(sb.toString());
        }
        // Only the invalid-auth-token status triggers zzf_2.zzd().
        if (error.zzo.equals(com.google.android.libraries.maps.eq.zzh.INVALID_GAIA_AUTH_TOKEN)) {
            this.zzf_2.zzd();
        }
        // Throws NullPointerException for a null request before any metrics or listener work.
        request.getClass();
        zza(request, requestState.zzb - requestState.zza, error.zza(), idx);
        // With a null listener, only metrics are recorded. Otherwise the result carries the
        // request, the attempt index and the state.
        if (listener != null) {
            com.google.android.libraries.maps.ey.zzi errorResultBuilder = new com.google.android.libraries.maps.ey.zzi<>();
            errorResultBuilder.zza = request;
            com.google.android.libraries.maps.ey.zzi attemptResultBuilder = errorResultBuilder.zza(idx);
            attemptResultBuilder.zzb = requestState;
            listener.zza(new com.google.android.libraries.maps.ey.zzf(attemptResultBuilder), error);
        }
    }

    /**
     * Looks up metric descriptors by response class and skips any that are null. The zzak.zzc
     * descriptor is looked up only when the result is SUCCESS.
     */
    public <Q extends zzcd> void zza(Q response, long duration, zzam metricResult, int nrAttempts) {
        com.google.android.libraries.maps.go.zzx descriptor = zzak.zzb(response.getClass());
        if (descriptor != null) {
            com.google.android.libraries.maps.gm.zzh metric = (com.google.android.libraries.maps.gm.zzh) this.zzi.zza(descriptor);
        }
        if (metricResult.equals(zzam.SUCCESS)) {
            com.google.android.libraries.maps.go.zzx descriptor2 = zzak.zzc(response.getClass());
            if (descriptor2 != null) {
                com.google.android.libraries.maps.gm.zzh metric2 = (com.google.android.libraries.maps.gm.zzh) this.zzi.zza(descriptor2);
            }
        }
        zzy descriptor3 = zzak.zze(response.getClass());
        if (descriptor3 != null) {
            com.google.android.libraries.maps.gm.zze metric3 = (com.google.android.libraries.maps.gm.zze) this.zzi.zza((com.google.android.libraries.maps.go.zzaa) descriptor3);
        }
        zzy descriptor4 = zzak.zza(response.getClass());
        if (descriptor4 != null) {
            com.google.android.libraries.maps.gm.zze metric4 = (com.google.android.libraries.maps.gm.zze) this.zzi.zza((com.google.android.libraries.maps.go.zzaa) descriptor4);
        }
    }
}
