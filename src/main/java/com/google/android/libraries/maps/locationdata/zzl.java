/*
 * Completion callback for a fetch of key zzc. The entry is stored in the manager's zzc and sent to
 * listener zzp only when a request exists and zzt still equals the captured generation. The
 * completion Runnable runs either way.
 */
package com.google.android.libraries.maps.locationdata;

import com.google.android.libraries.maps.cf.zzbl;

import java.util.List;

final class zzl implements zzf {
    private final zzg zze;
    private final com.google.android.libraries.maps.dd.zzf zza;
    private final long zzb;
    private final zzbl zzc;
    private final Runnable zzd;

    public zzl(zzg manager, com.google.android.libraries.maps.dd.zzf request, long generation, zzbl key, Runnable completion) {
        this.zze = manager;
        this.zza = request;
        this.zzb = generation;
        this.zzc = key;
        this.zzd = completion;
    }

    @Override
    public final void zza(com.google.android.libraries.maps.dh.zza entry, List<com.google.android.libraries.maps.dh.zza> entries, long time) {
        if (zza != null && zzb == zze.zzt.get()) {
            zze.zzc.zza(zza, zzc, entry);
            zzk listener = zze.zzp;
            if (listener != null) listener.zza(entry);
        }
        Runnable finish = zzd;
        if (finish != null) finish.run();
    }
}
