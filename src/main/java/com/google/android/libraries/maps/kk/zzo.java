/*
 * Runs destruction of a zzm layer, always calling zzc.zzb() first; a repeat run logs an error when
 * enabled and stops, otherwise it sets zzd, calls zzb() and resets zze.
 */
package com.google.android.libraries.maps.kk;

import android.util.Log;

public final class zzo implements Runnable {
    private final zzm zza;

    public zzo(zzm destroyableLayer) {
        this.zza = destroyableLayer;
    }

    @Override
    public final void run() {
        this.zza.zzc.zzb();
        if (this.zza.zzd) {
            String tag = zzm.zza_6;
            if (com.google.android.libraries.maps.jx.zzn.zza(tag, 6)) {
                Log.e(tag, "onDestroy() called more than once!");
                return;
            }
            return;
        }
        this.zza.zzd = true;
        this.zza.zzb();
        this.zza.zze = com.google.android.libraries.maps.kl.zzb.zza_6;
    }
}
