/*
 * Holds a clock, settings, the Application, a thread-safe map of zzb records by string key, and an
 * an.zzc. The callbacks in zzf set zze as activities appear and call zza to drop zze and the map.
 */
package com.google.android.libraries.maps.dj;

import android.app.Application;
import android.content.Context;

import com.google.android.apps.gmm.map.api.model.zzv;
import com.google.android.libraries.maps.bm.zzu;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class zzd {
    public zzu zzd;
    public com.google.android.libraries.maps.an.zzc zze;
    public long zzg;
    public zzv zzh;
    public float zzi;
    public float zzj;
    public float zzk;
    public int zzl;
    public final Application.ActivityLifecycleCallbacks zzf = new zzf(this);
    public zzc zzm = zzc.OFF;
    public final com.google.android.libraries.maps.hj.zza zza;
    public final com.google.android.libraries.maps.gn.zza zzb;
    public final Application zzc_3;
    /**
     * ConcurrentHashMap lets the clear in zza run alongside reads on other threads; it rejects
     * null keys and values.
     */
    public final Map<String, zzb> zzn;

    public zzd(com.google.android.libraries.maps.hj.zza clock, com.google.android.libraries.maps.gn.zza settings, Context context) {
        this.zza = clock;
        this.zzb = settings;
        // The cast requires context to be an Application instance; any other Context throws
        // ClassCastException.
        this.zzc_3 = (Application) context;
        this.zzn = new ConcurrentHashMap<>();
    }

    public final void zza() {
        this.zze = null;
        this.zzn.clear();
    }
}
