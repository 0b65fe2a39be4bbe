/*
 * Holds the fields set up around one zzf instance, with accessors that require those fields to be
 * non-null: zze(), zzd(), zzb() and zzc() throw NullPointerException from getClass() while their
 * field is still null, so zzc or zze must be assigned before they are called.
 */
package com.google.android.libraries.maps.dw;

import android.view.View;

import com.google.android.libraries.maps.be.zzf;
import com.google.android.libraries.maps.bj.zzv;

public final class zze {
    public com.google.android.libraries.maps.gk.zzb zzj;
    public zzf zzc = null;
    public com.google.android.libraries.maps.ap.zzb zzd = null;
    public com.google.android.libraries.maps.bg.zzb zze = null;
    public com.google.android.libraries.maps.eo.zza zzf = null;
    public String zzg = null;
    // Default camera latitude and longitude.
    public double zzh = 47.6062;
    public double zzi = -122.3321;
    public final zzh zza;
    public final com.google.android.libraries.maps.bt.zzi zzb;

    public zze(zzh owner2, com.google.android.libraries.maps.bt.zzj listener2, String str) {
        this.zza = owner2;
        // Each zze creates its own bt.zza, so none is shared between instances.
        this.zzb = new com.google.android.libraries.maps.bt.zzi(listener2, new com.google.android.libraries.maps.bt.zza());
        this.zzg = str;
    }

    public final com.google.android.libraries.maps.bg.zzb zze() {
        com.google.android.libraries.maps.bg.zzb camera = this.zze;
        camera.getClass();
        return camera;
    }

    public final View zzb() {
        this.zzc.getClass();
        return this.zzc.zzb.zza().zzc().zza();
    }

    public final zzf zzd() {
        zzf map = this.zzc;
        map.getClass();
        return map;
    }

    public final zzv zzc() {
        this.zzc.getClass();
        return this.zzc.zze().zzt();
    }

    /**
     * Sets zzf on the zzc instance before its zza() and zze().zzb() run, increments counter.zza
     * under the counter's own lock, then calls counter.zza(). A pending zzi is applied with zzj
     * once and both are cleared, so a second call does not apply it again.
     */
    public final void zza() {
        this.zzc.getClass();
        zzf map = this.zzc;
        map.zzf = true;
        map.zza();
        map.zze().zzb();
        com.google.android.libraries.maps.dp.zza counter = map.zza_6;
        synchronized (counter) {
            counter.zza++;
        }
        counter.zza();
        com.google.android.libraries.maps.bm.zza pending = map.zzi;
        if (pending != null) {
            map.zza(pending, map.zzj);
            map.zzi = null;
            map.zzj = null;
        }
    }
}
