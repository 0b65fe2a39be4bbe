/*
 * Holds the device-location layer state for the drawing view zzk: whether the layer is enabled,
 * the latest Location, cached dot and chevron bitmaps, and a shared Paint. Setters invalidate the
 * view only when something changes. zzk.onDraw fills in the screen position zzh and the half-size
 * zzi.
 */
package com.google.android.libraries.maps.kd;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;

import com.google.android.libraries.maps.ka.zzas;
import com.google.android.libraries.maps.ka.zzdc;
import com.google.android.libraries.maps.ka.zzde;

public final class zzl implements zzde {
    public Point zzh;
    public float zzi;
    public final zzas zza;
    public Location zzd;
    public boolean zzb = false;
    private final zzk zzj;
    public Bitmap zzf;
    public Bitmap zze;
    public final Paint zzc = new Paint();
    public zzdc zzg;

    @Override // com.google.android.libraries.maps.ka.zzde
    public final void zza() {
        // Invalidates only on the off-to-on transition, so repeated enables do not force redraws.
        if (!this.zzb) {
            this.zzj.invalidate();
        }
        this.zzb = true;
    }

    @Override // com.google.android.libraries.maps.ka.zzde
    public final void zza(Location location) {
        // Compares by reference, so a new Location object with equal coordinates still triggers a
        // redraw.
        if (location != this.zzd) {
            this.zzj.invalidate();
        }
        this.zzd = location;
    }

    @Override // com.google.android.libraries.maps.ka.zzde
    public final void zza(boolean z) {
    }

    @Override // com.google.android.libraries.maps.ka.zzde
    public final void zzb() {
        // Invalidates only on the on-to-off transition.
        if (this.zzb) {
            this.zzj.invalidate();
        }
        this.zzb = false;
    }

    public zzl(zzk mapView, zzas contextManager) {
        this.zzj = com.google.android.libraries.maps.jx.zzo.zza(mapView);
        this.zza = com.google.android.libraries.maps.jx.zzo.zzb(contextManager, "contextManager");
        this.zzg = null;
    }

    @Override // com.google.android.libraries.maps.ka.zzde
    public final void zza(zzdc value) {
        this.zzg = value;
    }
}
