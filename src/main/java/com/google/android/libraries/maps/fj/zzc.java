/*
 * Runnable that calls zza() on the captured ey.zzm state each time it runs.
 */
package com.google.android.libraries.maps.fj;

final class zzc implements Runnable {

    private final com.google.android.libraries.maps.ey.zzm zza_6;

    public zzc(com.google.android.libraries.maps.ey.zzm state) {
        this.zza_6 = state;
    }

    @Override
    public final void run() {
        com.google.android.libraries.maps.ey.zzm state = this.zza_6;
        int marker = zza.a;
        state.zza();
    }
}
