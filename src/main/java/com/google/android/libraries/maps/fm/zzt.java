/*
 * Sends zzgy.zza requests over a channel taken from the provider, pairing each with a fa.zzd built
 * from the zzs request configuration. Results go to a callback on a chosen executor. The two
 * public zza overloads differ only in how that executor is given: directly, or as a zzal thread
 * resolved through fn.zzd.
 */
package com.google.android.libraries.maps.fm;

import com.google.android.libraries.maps.fv.zzaf;
import com.google.android.libraries.maps.fv.zzal;
import com.google.android.libraries.maps.ij.zzae;
import com.google.android.libraries.maps.ml.zzgy;

import java.util.concurrent.Executor;

public final class zzt implements zzr {
    private final com.google.android.libraries.maps.mo.zza<com.google.android.libraries.maps.ey.zzb> zza;
    private final com.google.android.libraries.maps.fa.zzd zzc;
    private final zzaf zzb;

    private final com.google.android.libraries.maps.ey.zzc zza(zzgy.zza request,
            com.google.android.libraries.maps.ey.zze<zzgy.zza, zzgy.zzb> rpcCallback, Executor executor) {
        // The provider's zza() is called anew for every request, so this object holds no channel
        // of its own.
        return this.zza.zza().zza(request, this.zzc, rpcCallback, executor);
    }

    @Override
    @Deprecated
    public final com.google.android.libraries.maps.ey.zzc zza(Object request, com.google.android.libraries.maps.ey.zze callback,
            zzal thread) {
        zzgy.zza message = (zzgy.zza) request;
        // zzal.CURRENT is singled out here; any other value, including null, goes on to fn.zzd,
        // which falls back to the background thread pool.
        boolean notCurrentThread = !zzal.CURRENT.equals(thread);
        zzae.zza(notCurrentThread, "Cannot execute RpcCallback on Threads.CURRENT");
        return zza(message, callback, com.google.android.libraries.maps.fn.zzd.zza(this.zzb, thread));
    }

    @Override
    public final com.google.android.libraries.maps.ey.zzc zza(Object request, com.google.android.libraries.maps.ey.zze callback,
            Executor executor) {
        return zza((zzgy.zza) request, callback, executor);
    }

    public zzt(zzs channel) {
        this.zza = channel.zza_6;
        this.zzb = channel.zzb_4;
        com.google.android.libraries.maps.fa.zzc request = channel.zzc_3;
        // getClass() throws NullPointerException when zzs holds no request, before fa.zzd is
        // built.
        request.getClass();
        this.zzc = new com.google.android.libraries.maps.fa.zzd(request);
    }
}
