/*
 * Runnable that passes its wrapped runnable to execute on the manager's zzf queue, the queue run
 * by zzd.zzc.
 */
package com.google.android.libraries.maps.fs;

public final class zzf implements Runnable {
    private final zzd zza;
    private final Runnable zzb;

    public zzf(zzd manager, Runnable runnable) {
        this.zza = manager;
        this.zzb = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.zza.zzf.execute(this.zzb);
    }
}
