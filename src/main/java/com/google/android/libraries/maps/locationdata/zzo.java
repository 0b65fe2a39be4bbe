/*
 * Deferred cleanup that removes key zzb from the manager's zzh, synchronizing on zzh itself as zzp
 * does.
 */
package com.google.android.libraries.maps.locationdata;

import com.google.android.libraries.maps.cf.zzbl;

final class zzo implements Runnable {
    private final zzp zza;
    private final zzbl zzb;

    public zzo(zzp owner, zzbl key) {
        this.zza = owner;
        this.zzb = key;
    }

    @Override
    public final void run() {
        zzp stateChanged = zza;
        zzbl k = zzb;
        synchronized (stateChanged.zza_6.zzh) {
            stateChanged.zza_6.zzh.remove(k);
        }
    }
}
