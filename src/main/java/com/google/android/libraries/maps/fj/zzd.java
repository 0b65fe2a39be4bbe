/*
 * Runnable that calls zzb.zza(zzc) on the captured zze, hands the response to its zza.zzb, then
 * calls the owner's zzf_2.zzd() if the owner's zzb.zza() array is non-empty.
 */
package com.google.android.libraries.maps.fj;

import com.google.android.libraries.maps.lv.zzcd;

final class zzd implements Runnable {
    private final zze zza;

    public zzd(zze task) {
        this.zza = task;
    }

    @Override
    public final void run() {
        try {
            zze task = this.zza;
            zzcd response = task.zzb.zza(task.zzc);
            this.zza.zza.zzb(response);
            zza owner = this.zza.zzd;
            if (owner.zzb.zza().length > 0) {
                owner.zzf_2.zzd();
            }
            return;
        } catch (Exception e) {
            this.zza.zza.zza(e);
        }
    }
}
