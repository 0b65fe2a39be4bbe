/*
 * Callback for an lv.zzcd result. A successful result is ignored, and a failure calls zzc() on the
 * captured nh.zzaa target only when it is a CancellationException.
 */
package com.google.android.libraries.maps.fj;

import com.google.android.libraries.maps.jj.zzx;
import com.google.android.libraries.maps.lv.zzcd;
import com.google.android.libraries.maps.nh.zzaa;

import java.util.concurrent.CancellationException;

final class zzb implements zzx {

    private final zzaa zza;

    public zzb(zzaa target) {
        this.zza = target;
    }

    @Override
    public final void zza(Object obj) {
        // Successful results need no handling.
        zzcd result = (zzcd) obj;
    }

    @Override
    public final void zza(Throwable error) {
        // Other throwables are ignored.
        if ((error instanceof CancellationException)) {
            this.zza.zzc();
        }
    }
}
