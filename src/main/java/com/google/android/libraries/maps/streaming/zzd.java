/*
 * Acts as the future callback for one request. A success value is cast and then ignored. A
 * CancellationException failure calls zzc on the stored HTTP call, and any other failure is
 * ignored.
 */
package com.google.android.libraries.maps.streaming;

import com.google.android.libraries.maps.jj.zzx;
import com.google.android.libraries.maps.lv.zzcd;
import com.google.android.libraries.maps.nh.zzaa;

import java.util.concurrent.CancellationException;

final class zzd implements zzx {
    private final zzaa zza;

    @Override
    public final void zza(Object value) {
        zzcd result = (zzcd) value;
    }

    @Override
    public final void zza(Throwable t) {
        if (t instanceof CancellationException) {
            zza.zzc();
        }
    }

    public zzd(zzaa call) {
        this.zza = call;
    }
}
