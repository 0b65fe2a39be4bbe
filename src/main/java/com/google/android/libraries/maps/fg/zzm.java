/*
 * Failure callback for a request that carries settings but no stored header injector; a success
 * response is ignored.
 */
package com.google.android.libraries.maps.fg;

import com.google.android.libraries.maps.jj.zzx;
import com.google.android.libraries.maps.lv.zzcd;

final class zzm implements zzx {
    private final zzc zze;
    private final zzcd zza;
    private final com.google.android.libraries.maps.fa.zzd zzb;
    private final com.google.android.libraries.maps.ey.zze zzc_3;
    private final com.google.android.libraries.maps.ey.zzh zzd;

    public zzm(zzc requestDispatcher, zzcd request, com.google.android.libraries.maps.fa.zzd settings, com.google.android.libraries.maps.ey.zze listener, com.google.android.libraries.maps.ey.zzh policy) {
        this.zze = requestDispatcher;
        this.zza = request;
        this.zzb = settings;
        this.zzc_3 = listener;
        this.zzd = policy;
    }

    @Override
    public final void zza(Object response) {
    }

    @Override
    public final void zza(Throwable throwable) {
        // The fi.zzp argument is built at failure time by passing the stored settings to zza on
        // the result of the dispatcher's zzb_4.zza(), and the literal 1 goes where zzn passes its
        // tracker's zzj.
        zzc.zza(this.zze, throwable, this.zza, this.zze.zzb_4.zza().zza(this.zzb), 1, this.zzc_3, this.zzd);
    }
}
