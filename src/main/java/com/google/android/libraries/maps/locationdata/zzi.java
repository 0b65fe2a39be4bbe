/*
 * Completion callback for a fetch of key zzb. It optionally reports progress, stores the main
 * entry only while the generation still matches, stores and forwards each extra entry, then runs
 * the completion Runnable.
 */
package com.google.android.libraries.maps.locationdata;

import com.google.android.libraries.maps.cache3.zzs;
import com.google.android.libraries.maps.cf.zzbl;

import java.util.List;

final class zzi implements zzf {
    private final zzg zzf;
    private final boolean zza;
    private final zzbl zzb;
    private final com.google.android.libraries.maps.dd.zzf zzc;
    private final long zzd;
    private final Runnable zze;

    public zzi(zzg manager, boolean notifyProgress, zzbl key, com.google.android.libraries.maps.dd.zzf request, long generation, Runnable completion) {
        this.zzf = manager;
        this.zza = notifyProgress;
        this.zzb = key;
        this.zzc = request;
        this.zzd = generation;
        this.zze = completion;
    }

    @Override
    public final void zza(com.google.android.libraries.maps.dh.zza entry, List<com.google.android.libraries.maps.dh.zza> entries, long time) {
        // The long time is narrowed to int, so values outside int range wrap.
        if (zza) zzf.zza(zzb, (int) time);
        // If zzt no longer equals the generation captured at construction, the main entry is
        // neither cached nor passed to zzp.
        if (zzc != null && zzd == zzf.zzt.get()) {
            zzf.zzc.zza(zzc, zzb, entry);
            zzk listener = zzf.zzp;
            if (listener != null) listener.zza(entry);
        }
        // Extra entries are stored under their own zze() key whatever the generation is.
        for (com.google.android.libraries.maps.dh.zza arrived : entries) {
            com.google.android.libraries.maps.dd.zzf cacheKey = zzc;
            if (cacheKey != null) {
                zzf.zzc.zza(cacheKey, arrived.zze(), true);
                zzf.zzc.zza(zzc, arrived.zze(), arrived);
            }
            com.google.android.libraries.maps.bx.zzb dataCache = zzf.zzq;
            if (dataCache != null) {
                // This assumes zzq is a zzs; any other implementation throws ClassCastException.
                com.google.android.libraries.maps.by.zzo dataListener = ((zzs) dataCache).zze_2;
                if (dataListener != null) dataListener.zza(arrived);
            }
        }
        // Runs on every path, including a stale generation.
        Runnable finish = zze;
        if (finish != null) finish.run();
    }
}
