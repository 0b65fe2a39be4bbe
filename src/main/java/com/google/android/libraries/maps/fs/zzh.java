/*
 * Runnable behind the manager's zzm field; running it starts the full zzd.zza stage sequence.
 */
package com.google.android.libraries.maps.fs;

final class zzh implements Runnable {
    private final zzd zza;

    public zzh(zzd manager) {
        this.zza = manager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int value = zzd.a;
        this.zza.zza();
    }
}
