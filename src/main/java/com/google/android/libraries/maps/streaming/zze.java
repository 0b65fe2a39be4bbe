/*
 * Runnable that passes its listener to zzb.zza, which calls the listener's zza.
 */
package com.google.android.libraries.maps.streaming;

final class zze implements Runnable {
    private final com.google.android.libraries.maps.ey.zzm zza;

    @Override
    public final void run() {
        zzb.zza(zza);
    }

    public zze(com.google.android.libraries.maps.ey.zzm listener) {
        this.zza = listener;
    }
}
