/*
 * Deferred cleanup that removes key zzb from the manager's zzi map under the zzj lock, the same
 * lock zzn holds around every zzi access.
 */
package com.google.android.libraries.maps.locationdata;

import com.google.android.libraries.maps.cf.zzbl;

final class zzm implements Runnable {
    private final zzn zza;
    private final zzbl zzb;

    public zzm(zzn owner, zzbl key) {
        this.zza = owner;
        this.zzb = key;
    }

    @Override
    public final void run() {
        zzn stateChanged = zza;
        zzbl k = zzb;
        synchronized (stateChanged.zza_6.zzj) {
            stateChanged.zza_6.zzi.remove(k);
        }
    }
}
