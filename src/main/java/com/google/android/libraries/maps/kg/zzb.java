/*
 * Holds my-location marker state: drawable and dimension resource ids, and a map from drawable
 * resource ids to registered icon ids. Loading a resource registers its bitmap through zzan.zza
 * with zze and records the id. The other methods pass zzd on to zze or a handler, so zze, zzd and
 * zzf must be set first.
 */
package com.google.android.libraries.maps.kg;

import android.graphics.Bitmap;
import android.util.SparseIntArray;

import com.google.android.libraries.maps.R;
import com.google.android.libraries.maps.bj.zzat;
import com.google.android.libraries.maps.bj.zzax;
import com.google.android.libraries.maps.bj.zzf;
import com.google.android.libraries.maps.bj.zzi;
import com.google.android.libraries.maps.bj.zzv;
import com.google.android.libraries.maps.jx.zzo;
import com.google.android.libraries.maps.ka.zzas;
import com.google.android.libraries.maps.ke.zzan;

public final class zzb {
    public static final int zza = R.drawable.maps_blue_dot;
    public static final int zzb = R.drawable.maps_chevron;
    public static final int zzc = R.dimen.maps_vm_mylocation_dot_size;
    public final SparseIntArray zzj = new SparseIntArray();
    public zzv zze;
    public zzi zzd;
    public boolean zzi;
    public zzas zzf;
    public boolean zzh;
    public com.google.android.apps.gmm.map.api.model.zzv zzg;

    public final zzat zza(int resourceId) {
        Bitmap bitmap = this.zzf.zze(resourceId);
        // A null bitmap fails here with this message before anything is registered.
        zzo.zzc(bitmap != null, "Unable to load MyLocation resources.");
        int iconId = zzan.zza(this.zze, bitmap, Float.MAX_VALUE);
        // Loading the same resource again overwrites its previously recorded icon id.
        this.zzj.put(resourceId, iconId);
        return this.zze.zzd().zza().zza(iconId);
    }

    public final void zza() {
        // zzd is passed on only when zzg is set and zzi is true; otherwise nothing happens.
        if (this.zzg != null && this.zzi) {
            this.zze.zza().zzb(this.zzd);
        }
    }

    public final void zza(zzax<zzf> handler) {
        // Both checks run before delegating, so a missing handler or dot fails here, naming which.
        zzo.zzb(handler, "my location handler");
        zzo.zzb(this.zzd, "dot");
        this.zzd.zza(handler);
    }
}
