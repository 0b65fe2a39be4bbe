/*
 * Runnable that runs the manager's first stage, zzd.zzb, which calls its zze queue's zza and then
 * counts down the zzj latch.
 */
package com.google.android.libraries.maps.fs;

public final class zzc implements Runnable {
    private final zzd zza_6;

    public zzc(zzd manager) {
        this.zza_6 = manager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        com.google.android.libraries.maps.gn.zzb hook = com.google.android.libraries.maps.ft.zza.zza;
        this.zza_6.zzb();
    }
}
