/*
 * Holds flush listeners through weak references in a concurrent queue. The first registration
 * schedules a zzg task at a fixed rate, and that task calls zzd() on each listener still
 * reachable. The period in seconds comes from the settings field zzp. zzf removes itself from the
 * queue on its last detach.
 */
package com.google.android.libraries.maps.gj;

import com.google.android.libraries.maps.jj.zzaj;
import com.google.android.libraries.maps.ml.zzbs;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class zzd {
    /**
     * Volatile so that the unsynchronized null check in zza sees a future published by another
     * thread; this is double-checked locking.
     */
    private volatile ScheduledFuture<?> zzd;
    public final ConcurrentLinkedQueue<WeakReference<com.google.android.libraries.maps.gd.zzd>> zza = new ConcurrentLinkedQueue<>();
    private final ScheduledExecutorService zzc;
    private final com.google.android.libraries.maps.nf.zza<zzbs> zzb;

    public zzd(zzaj executor, com.google.android.libraries.maps.nf.zza<zzbs> settingsProvider) {
        this.zzc = executor;
        this.zzb = settingsProvider;
    }

    public final void zza(com.google.android.libraries.maps.gd.zzd listener) {
        // The periodic flush is scheduled once, on the first registration.
        if (this.zzd == null) {
            synchronized (this) {
                if (this.zzd == null) {
                    int period = zzb.zza().zzp;
                    // Example: zzp = 0 logs a message and uses 60, so the first flush runs 60
                    // seconds after scheduling and then every 60 seconds.
                    if (period <= 0) {
                        com.google.android.libraries.maps.fu.zzo.zzb("Flush period is %d, must be > 0. Using 60 instead",
                                Integer.valueOf(period));
                        period = 60;
                    }
                    ScheduledExecutorService executor = this.zzc;
                    zzg flushTask = new zzg(this);
                    long seconds = period;
                    this.zzd = executor.scheduleAtFixedRate(flushTask, seconds, seconds, TimeUnit.SECONDS);
                }
            }
        }

        // Every call appends, even for the same listener. Weak references keep the queue from
        // holding a listener alive, and zzg skips any that have been cleared.
        this.zza.add(new WeakReference<>(listener));
    }
}
