/*
 * Runnable that passes its wrapped runnable to execute on the manager's zzg queue, the queue used
 * in zzd.zza's last stage.
 */
package com.google.android.libraries.maps.fs;

public final class zze implements Runnable {
    private final zzd zza;
    private final Runnable zzb;

    public zze(zzd manager, Runnable runnable) {
        this.zza = manager;
        this.zzb = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.zza.zzg.execute(this.zzb);
    }
}
