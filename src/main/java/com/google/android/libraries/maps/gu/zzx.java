/*
 * Stopwatch on the elapsed-realtime clock: construction and zza() set the start, and zzb() reports
 * the span since then to the zzu metric via zzl.zza, tagged zze.zzb.
 */
package com.google.android.libraries.maps.gu;

import android.os.SystemClock;

public final class zzx {
    private long zza;
    private final zzu zzc;
    private final zzu zzb;

    public zzx(zzu owner, zzu metric) {
        this.zzc = owner;
        this.zzb = metric;
        zza();
    }

    public final void zza() {
        this.zza = SystemClock.elapsedRealtime();
    }

    // Records the milliseconds elapsed since the last zza() call.
    public final void zzb() {
        zzl metric = this.zzb;
        // The start is left unchanged, so two calls without a reset report growing spans from the
        // same start, such as 120 then 300.
        metric.zza(SystemClock.elapsedRealtime() - this.zza, zze.zzb);
    }
}
