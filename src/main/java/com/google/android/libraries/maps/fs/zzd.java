/*
 * Coordinates staged calls to zza on zzaa queues that share the zzo.INSTANCE executor. After each
 * stage a matching latch is counted down, even when the queue throws IllegalStateException. zza
 * runs the stages in order: zze through zzb, then zzf through zzc, which then calls zzd to update
 * the zzi holder. It then calls zzd again, and finally runs zzg, after which zzm's zza field is
 * cleared.
 */
package com.google.android.libraries.maps.fs;

import com.google.android.libraries.maps.fv.zzaa;
import com.google.android.libraries.maps.fv.zzal;
import com.google.android.libraries.maps.jj.zzo;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class zzd {
    public static final int a = 0;
    /**
     * 10 seconds expressed in milliseconds, 10000.
     */
    public static final long zza_6 = TimeUnit.SECONDS.toMillis(10);
    public final com.google.android.libraries.maps.fv.zzc zzm;
    public final zzaa zze;
    public volatile CountDownLatch zzl;
    public final zzaa zzg;
    public final com.google.android.libraries.maps.ek.zzf zzb;
    public final com.google.android.libraries.maps.et.zzb zzc_3;
    public volatile CountDownLatch zzj;
    public volatile CountDownLatch zzk;
    public final zzaa zzf;
    public final zzaa zzh;
    public final zzg zzi = new zzg();
    private final Executor zzn = zzo.INSTANCE;
    public final com.google.android.libraries.maps.ay.zzc zzd;

    public zzd(com.google.android.libraries.maps.ek.zzf registry, com.google.android.libraries.maps.et.zzb dispatcher,
            com.google.android.libraries.maps.ay.zzc timer) {
        this.zzb = registry;
        this.zzc_3 = dispatcher;
        this.zzd = timer;
        // zzm wraps a zzh, whose run calls zza, so it starts the full staged sequence.
        this.zzm = com.google.android.libraries.maps.fv.zzc.zza(new zzh(this));
        com.google.android.libraries.maps.gn.zzb hook = com.google.android.libraries.maps.ft.zza.zza;
        this.zze = new zzaa(this.zzn, false);
        this.zzf = new zzaa(this.zzn, false);
        this.zzg = new zzaa(this.zzn, false);
        this.zzh = new zzaa(this.zzn, false);
        // A latch built with count 0 is already open: await returns at once, and countDown does
        // nothing unless a latch with a higher count is stored in the field.
        this.zzj = new CountDownLatch(0);
        this.zzk = new CountDownLatch(0);
        this.zzl = new CountDownLatch(0);
    }

    public final void zzb() {
        try {
            this.zze.zza();
        } catch (IllegalStateException unused) {
        } finally {
            // Counting down in finally releases the latch even if zza throws something other than
            // IllegalStateException.
            this.zzj.countDown();
        }
    }

    public final void zzc() {
        zzal.UI_THREAD.zza(true);
        try {
            this.zzf.zza();
        } catch (IllegalStateException unused) {
        } finally {
            this.zzk.countDown();
            zzd();
        }
    }

    private final void zzd() {
        zzal.UI_THREAD.zza(true);
        com.google.android.libraries.maps.gn.zzb hook = com.google.android.libraries.maps.ft.zza.zza;
        this.zzi.zzb();
    }

    public final void zza() {
        zzb();
        zzc();
        zzd();
        zzal.UI_THREAD.zza(true);
        try {
            this.zzg.zza();
        } catch (IllegalStateException unused) {
        } finally {
            this.zzl.countDown();
            this.zzm.zza = null;
        }
    }
}
