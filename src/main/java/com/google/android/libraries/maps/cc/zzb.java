/*
 * Paces rendering off Choreographer vsync callbacks. Callers request frames through zza() or
 * zzb(), and each request posts at most one callback. doFrame either reposts, when the vsync comes
 * sooner than the target interval allows, or renders by calling the listener's zza(). zzc() and
 * zzd() start and stop pacing, and zza(long) sets the target rate. zze() and zzf() report render
 * progress, which doFrame reads to set the flag that zzg() returns.
 */
package com.google.android.libraries.maps.cc;

import android.view.Choreographer;

import com.google.android.apps.gmm.map.api.model.zzv;
import com.google.android.libraries.maps.bm.zzu;
import com.google.android.libraries.maps.util.zze;
import com.google.android.libraries.maps.gm.zzh;
import com.google.android.libraries.maps.go.zzm;

import java.util.concurrent.TimeUnit;

public final class zzb implements Choreographer.FrameCallback, zzc {
    private final zza zza_6;
    /**
     * Clock time when the last callback was posted; doFrame compares it with the earliest time the
     * next frame may render.
     */
    private volatile long zzj;
    private volatile zzu zzn;
    private boolean zzp = false;
    /**
     * Starts as stopped, so zza() posts nothing until zzc() is called.
     */
    private boolean zzk = true;
    /**
     * Set by zzb() so that a stop keeps an already posted callback; doFrame clears it.
     */
    private boolean zzq = false;

    static {
        TimeUnit.SECONDS.toMillis(1L);
    }

    @Override // com.google.android.libraries.maps.cc.zzc
    public final synchronized void zza() {
        if (this.zzk) {
            return;
        }
        zzi();
    }

    private final zzu zzm_2;
    private volatile long zzb;
    private volatile long zzc;
    private final int zzg;

    public zzb(zze clock, zza listener, zzu timeSource, com.google.android.libraries.maps.bn.zzc loadMonitor,
               int maxFps, com.google.android.libraries.maps.gn.zza config) {
        this(clock, listener, timeSource, loadMonitor, maxFps, config, Choreographer.getInstance());
    }

    private zzb(zze clock, zza listener, zzu timeSource, com.google.android.libraries.maps.bn.zzc loadMonitor,
                int maxFps, com.google.android.libraries.maps.gn.zza config, Choreographer choreographer) {
        new zzv();
        this.zza_6 = listener;
        this.zzl = choreographer;
        this.zzm_2 = timeSource;
        this.zzo = loadMonitor;
        this.zzn = timeSource.zza();
        this.zzr = clock;
        // Starts at 30 fps, giving zzc = 1000 / 30 = 33 ms.
        zza(30L);
        // Frame interval in ms; 16 ms when no frame rate is given.
        this.zzg = maxFps == 0 ? 16 : 1000 / maxFps;
        this.zzh = (zzh) config.zza(zzm.zzd);
    }

    @Override // com.google.android.libraries.maps.cc.zzc
    public final void zza(long fps) {
        if (fps == 0L) {
            fps = 30L;
        }
        this.zzb = fps;
        // Integer division, so 60 fps gives 16 ms.
        this.zzc = TimeUnit.SECONDS.toMillis(1L) / fps;
    }

    private final synchronized void zza(boolean stopped) {
        // The listener hears every call, even one that leaves the stopped flag unchanged.
        this.zza_6.zza(stopped);
        if (this.zzk == stopped) {
            return;
        }
        if (stopped) {
            this.zzk = true;
            // While a frame forced by zzb() is pending, the callback stays posted and zzp stays
            // set, so that frame still runs.
            if (!this.zzq) {
                this.zzl.removeFrameCallback(this);
                this.zzp = false;
            }
        } else {
            this.zzk = false;
            this.zzf = 0L;
            zza();
        }
    }

    private final zze zzr;
    private final Choreographer zzl;
    private volatile boolean zzd_3 = false;
    private long zzf = 0L;
    private long zze;
    private boolean zzi = false;
    private final com.google.android.libraries.maps.bn.zzc zzo;
    private final zzh zzh;
    /**
     * doFrame sets WAITING_FOR_START, zze() sets WAITING_FOR_FINISH and zzf() returns the state to
     * IDLE.
     */
    private zzd zzs = zzd.IDLE;
    private boolean zzt = false;
    private int zzu = 0;
    private int zzv = 0;

    private final void zzi() {
        // zzp keeps repeated requests between two vsyncs down to one posted callback.
        if (!this.zzp) {
            this.zzp = true;
            this.zzl.postFrameCallback(this);
            this.zzj = this.zzr.zza();
        }
    }

    // Earliest time for the next frame at the target rate, with 3 ms slack.
    private final long zzj() {
        // Example: a last frame at 1000 ms with zzc 33 gives 1030, so a vsync at 1016 is skipped
        // and one at 1033 renders.
        return (this.zze + this.zzc) - 3L;
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long frameTimeNanos) {
        zzd current;
        com.google.android.libraries.maps.gn.zzb hooks = com.google.android.libraries.maps.ft.zza.zza;
        long frameTimeMs = TimeUnit.NANOSECONDS.toMillis(frameTimeNanos);
        // Before the first rendered frame zze is 0, so the threshold lies below any real frame
        // time and nothing is skipped.
        boolean tooEarly = zzj() - frameTimeMs > 0L;
        this.zzf = frameTimeMs;
        this.zzi = this.zzo.zzc();
        if (tooEarly) {
            // Too early for the target rate: wait for the next vsync.
            this.zzv++;
            // zzp stays true on this path, so zza() posts no second callback while this one waits.
            this.zzl.postFrameCallback(this);
            return;
        }
        this.zzu++;
        synchronized (this) {
            // Clearing both flags lets the next request post again and lets zzd() remove callbacks
            // again.
            this.zzp = false;
            this.zzq = false;
            current = this.zzs;
            // zzj() still uses the previous frame's zze here. zzt becomes true when the last
            // render never reported finishing, or when the request was posted before this frame
            // was due. A WAITING_FOR_START state leaves zzt as it was.
            if (current == zzd.WAITING_FOR_FINISH || (current == zzd.IDLE && this.zzj < zzj())) {
                this.zzt = true;
            } else if (this.zzs == zzd.IDLE) {
                this.zzt = false;
            }
            this.zzs = zzd.WAITING_FOR_START;
        }
        this.zze = frameTimeMs;
        this.zzn = this.zzm_2.zza();
        // Runs after the lock is released, so threads calling the synchronized methods are not
        // held up for the render.
        this.zza_6.zza();
    }

    @Override // com.google.android.libraries.maps.cc.zzc
    public final synchronized void zzb() {
        // Unlike zza(), this posts even while stopped, and it marks the frame so that zzd() leaves
        // it posted.
        this.zzq = true;
        zzi();
    }

    @Override // com.google.android.libraries.maps.cc.zzc
    public final void zzc() {
        zza(false);
    }

    @Override // com.google.android.libraries.maps.cc.zzc
    public final void zzd() {
        zza(true);
    }

    @Override // com.google.android.libraries.maps.cc.zzc
    public final synchronized void zze() {
        this.zzs = zzd.WAITING_FOR_FINISH;
    }

    @Override // com.google.android.libraries.maps.cc.zzc
    public final synchronized void zzf() {
        this.zzs = zzd.IDLE;
    }

    @Override // com.google.android.libraries.maps.cc.zzc
    public final synchronized boolean zzg() {
        return this.zzt;
    }

    @Override // com.google.android.libraries.maps.cc.zzc
    public final long zzh() {
        return this.zzb;
    }
}
