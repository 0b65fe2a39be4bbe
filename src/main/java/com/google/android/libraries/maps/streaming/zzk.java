/*
 * Runnable that fails the call with a RuntimeException reporting an unexpected redirect from the
 * server.
 */
package com.google.android.libraries.maps.streaming;

final class zzk implements Runnable {
    private final zzf zza;

    @Override
    public final void run() {
        zza.zza.zza(new RuntimeException("Unexpected redirect received from Paint Server! "));
    }

    public zzk(zzf call) {
        this.zza = call;
    }
}
