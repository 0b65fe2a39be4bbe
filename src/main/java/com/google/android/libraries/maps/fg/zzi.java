/*
 * Runnable that zzt runs after the configured delay; it completes the shared future with true,
 * releasing the waiting request.
 */
package com.google.android.libraries.maps.fg;

import com.google.android.libraries.maps.jj.zzat;

final class zzi implements Runnable {
    private final zzat<Boolean> zza;

    public zzi(zzat<Boolean> resultFuture) {
        this.zza = resultFuture;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.zza.zzb(true);
    }
}
