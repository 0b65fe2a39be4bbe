/*
 * Callback that ignores success; on failure it first passes its stored string to the dispatcher's
 * zzc.zzb, then hands the throwable, request, options, listener and policy to the dispatcher's
 * shared static failure handler.
 */
package com.google.android.libraries.maps.fg;

import com.google.android.libraries.maps.jj.zzx;
import com.google.android.libraries.maps.lv.zzcd;

final class zzl implements zzx {
    private final zzc zzf;
    private final String zza;
    private final zzcd zzb;
    private final com.google.android.libraries.maps.fi.zzp zzc_3;
    private final com.google.android.libraries.maps.ey.zze zzd;
    private final com.google.android.libraries.maps.ey.zzh zze;

    @Override
    public final void zza(Object ignored) {
    }

    public zzl(zzc requestDispatcher, String str, zzcd request, com.google.android.libraries.maps.fi.zzp options, com.google.android.libraries.maps.ey.zze listener, com.google.android.libraries.maps.ey.zzh policy) {
        this.zzf = requestDispatcher;
        this.zza = str;
        this.zzb = request;
        this.zzc_3 = options;
        this.zzd = listener;
        this.zze = policy;
    }

    @Override
    public final void zza(Throwable exception) {
        // This runs before the shared handler, so zzc.zzb has already received the string by the
        // time the failure is processed there.
        this.zzf.zzc.zzb(this.zza);
        zzc.zza(this.zzf, exception, this.zzb, this.zzc_3, 1, this.zzd, this.zze);
    }
}
