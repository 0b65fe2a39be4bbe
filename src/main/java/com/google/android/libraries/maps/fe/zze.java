/*
 * Wraps a delegate zzae so that both get variants return its value cast to zzcd while failures
 * pass through zza first. When the failure's cause is a zzdt, zza turns its status code and
 * underlying failure into a zzo error, adds key/value metadata read from the status trailers, and
 * throws a new ExecutionException wrapping that error in zzn. Any other cause is rethrown
 * unchanged. The zzc context given to the constructor is consulted only when the code is
 * UNAVAILABLE.
 */
package com.google.android.libraries.maps.fe;

import com.google.android.libraries.maps.ey.zzn;
import com.google.android.libraries.maps.ey.zzo;
import com.google.android.libraries.maps.go.zzaa;
import com.google.android.libraries.maps.go.zzag;
import com.google.android.libraries.maps.ij.zzab;
import com.google.android.libraries.maps.ij.zzac;
import com.google.android.libraries.maps.il.zzdd;
import com.google.android.libraries.maps.il.zzdf;
import com.google.android.libraries.maps.jj.zzae;
import com.google.android.libraries.maps.jj.zzu;
import com.google.android.libraries.maps.lv.zzcd;
import com.google.android.libraries.maps.lv.zzf;
import com.google.android.libraries.maps.ms.zzbu;
import com.google.android.libraries.maps.ms.zzdq;
import com.google.android.libraries.maps.ms.zzdt;
import com.google.android.libraries.maps.nh.zzq;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

final class zze extends zzu {
    /**
     * Context from the constructor; its zzc field is read only on the UNAVAILABLE path.
     */
    private final zzc zza_5;

    public zze(zzc context, zzae delegate) {
        super(delegate);
        this.zza_5 = context;
    }

    // Rewraps a status failure into an ExecutionException carrying the translated error and its metadata.
    private final ExecutionException zza(ExecutionException executionException) throws ExecutionException {
        Throwable cause = executionException.getCause();
        // Only status exceptions are translated; any other cause skips to the final throw and
        // leaves the method as it came in.
        if (cause instanceof zzdt) {
            zzdt statusException = (zzdt) cause;
            zzdq status = statusException.zza;
            zzdq.zza code = status.zzk;
            Throwable failure = status.zzm;
            if (zzdq.zza.UNAVAILABLE.equals(code)) {
                if (failure instanceof zzq) {
                    ((zzq) failure).zza();
                }
                com.google.android.libraries.maps.gm.zze unavailableEntry =
                        (com.google.android.libraries.maps.gm.zze) this.zza_5.zzc.zza((zzaa) zzag.zzI);
            }
            // The error is derived from the code's numeric zzr value and the failure, then passed
            // through zzb together with the original status exception.
            zzo error = com.google.android.libraries.maps.fn.zzb.zza(code.zzr, failure).zzb(statusException);
            zzdf metadataBuilder = new zzdf<>();
            zzbu trailers = statusException.zzb;
            // Trailers can be null and the details under the static zzc.zza_6 key can be absent;
            // in either case the metadata stays empty.
            if (trailers != null) {
                com.google.android.libraries.maps.mi.zza details = trailers.zza(zzc.zza_6);
                if (details != null) {
                    for (zzf entry : details.zza_5) {
                        metadataBuilder.zza(entry.zza, entry.zzb);
                    }
                }
            }
            zzdd metadata = metadataBuilder.zza();
            // The error is rebuilt only when zzab.zza reports its current zzs differs from the
            // collected metadata; its other four fields are copied across.
            if (!zzab.zza(error.zzs, metadata)) {
                error = new zzo(error.zzo, error.zzp, error.zzq, error.zzr, metadata);
            }
            String message = executionException.getMessage();
            int initMarker = zzac.a;
            // A null message becomes "", so the new ExecutionException always has a non-null
            // message.
            if (message == null) {
                message = "";
            }
            zzn wrapped = new zzn(error);
            // This path always throws; the declared return type lets callers write throw zza(e),
            // which tells the compiler get cannot fall through.
            throw new ExecutionException(message, wrapped);
        }
        throw executionException;
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        try {
            // The cast means a result that is not a zzcd fails with ClassCastException and is not
            // translated.
            return (zzcd) super.get();
        } catch (ExecutionException e) {
            throw zza(e);
        }
    }

    @Override
    public final Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        try {
            // Same translation as the untimed get; TimeoutException and InterruptedException pass
            // through untouched.
            return (zzcd) super.get(timeout, timeUnit);
        } catch (ExecutionException e) {
            throw zza(e);
        }
    }
}
