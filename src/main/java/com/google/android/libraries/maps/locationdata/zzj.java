/*
 * Runnable that hands off the manager's pending zzk once: it takes and nulls zzk under the zzj
 * lock, then passes it to zzl outside the lock.
 */
package com.google.android.libraries.maps.locationdata;

public final class zzj implements Runnable {
    private final zzg zza;

    public zzj(zzg manager) {
        this.zza = manager;
    }

    @Override
    public final void run() {
        zzg manager = this.zza;
        com.google.android.libraries.maps.dr.zzb.zzb.zza();
        zzh request;
        synchronized (manager.zzj) {
            request = manager.zzk;
            manager.zzk = null;
        }
        manager.zzl.zza(request, true);
    }
}
