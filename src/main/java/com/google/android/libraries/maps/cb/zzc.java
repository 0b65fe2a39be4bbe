/*
 * Supplies the app's memory class in megabytes, read from the ActivityManager system service on
 * each call and boxed as an Integer.
 */
package com.google.android.libraries.maps.cb;

import android.app.ActivityManager;

import com.google.android.libraries.maps.ij.zzar;

final class zzc implements zzar {
    private final zza zza;

    public zzc(zza appComponent) {
        this.zza = appComponent;
    }

    public final Object zza() {
        return Integer.valueOf(((ActivityManager) this.zza.zza_6.zzb().getSystemService("activity")).getMemoryClass());
    }
}
