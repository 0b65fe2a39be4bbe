/*
 * Runnable that, when run, passes the stored gz.zzj request to zza on the zzs task's zza_6,
 * deferring that call to whichever thread runs it.
 */
package com.google.android.libraries.maps.fg;

final class zzv implements Runnable {
    private final zzs zza;
    private final com.google.android.libraries.maps.gz.zzj zzb;

    public zzv(zzs requestTask, com.google.android.libraries.maps.gz.zzj request) {
        this.zza = requestTask;
        this.zzb = request;
    }

    @Override
    public final void run() {
        this.zza.zza_6.zza(this.zzb);
    }
}
