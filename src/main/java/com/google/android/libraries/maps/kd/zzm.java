/*
 * Wraps one marker zza for the overlay collection zzn. It records the marker's last drawn screen
 * bounds and its paint, and turns marker callbacks into list updates, selection changes and
 * redraws through zzn.zzd.invalidate(). Equality and hash follow the wrapped marker, so a fresh
 * wrapper for the same marker matches the one already in the list.
 */
package com.google.android.libraries.maps.kd;

import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.libraries.maps.ka.zzcz;
import com.google.android.libraries.maps.ka.zzda;

public final class zzm implements zzcz {
    private final zzn zze;
    public final zzda zza;
    public final Paint zzb = new Paint();
    /**
     * The initial bounds form the 1x1 rectangle (-2,-2)-(-1,-1), which lies outside any viewport
     * starting at (0,0), so an undrawn marker never counts as on screen.
     */
    public Point zzc = new Point(-2, -2);
    public Point zzd = new Point(-1, -1);

    @Override // com.google.android.libraries.maps.ka.zzcz
    public final void zza() {
        zzn overlays = this.zze;
        // Adding schedules a redraw; the drawing order within the list is set by zzn's comparator
        // at draw time.
        overlays.zzb.add(this);
        overlays.zzd.invalidate();
    }

    @Override // com.google.android.libraries.maps.ka.zzcz
    public final void zza(int i) {
        // Property codes 0-2 and 7-11 only need a redraw. Codes 3-5 are unsupported and passed by
        // name to jx.zzn.zzc. Code 6 also calls zzn.zza when zzy() is false. Any other code
        // throws; for example, 12 gives "Invalid notifyPropertyUpdated(12)".
        switch (i) {
            case 0:
            case 1:
            case 2:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                this.zze.zzd.invalidate();
                return;
            case 3:
                com.google.android.libraries.maps.jx.zzn.zzc("Marker.setFlat()");
                return;
            case 4:
                com.google.android.libraries.maps.jx.zzn.zzc("Marker.setRotation()");
                return;
            case 5:
                com.google.android.libraries.maps.jx.zzn.zzc("Marker.setDraggable()");
                return;
            case 6:
                if (!this.zza.zzy()) {
                    this.zze.zza(this);
                }
                this.zze.zzd.invalidate();
                return;
            default:
                StringBuilder sb = new StringBuilder(42);
                sb.append("Invalid notifyPropertyUpdated(");
                sb.append(i);
                sb.append(")");
                throw new IllegalArgumentException(sb.toString());
        }
    }

    @Override // com.google.android.libraries.maps.ka.zzcz
    public final void zza(boolean z) {
        zzn overlays = this.zze;
        zzda marker = this.zza;
        // Invisible markers cannot be selected. Selecting a different marker first calls
        // zzn.zzb().
        if (marker.zzj()) {
            zzda selected = overlays.zzf;
            if (selected != null && marker != selected) {
                overlays.zzb();
            }
            overlays.zzf = this.zza;
            overlays.zzd.invalidate();
        }
    }

    public zzm(zzda marker, zzn overlays) {
        this.zza = marker;
        this.zze = overlays;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof zzm)) {
            return false;
        }
        return this.zza.equals(((zzm) obj).zza);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.zza.hashCode();
    }

    @Override // com.google.android.libraries.maps.ka.zzcz
    public final void zzb() {
        zzn overlays = this.zze;
        overlays.zzb.remove(this);
        // Removing the selected marker also clears the selection, so onDraw stops drawing its info
        // window.
        if (overlays.zzf == this.zza) {
            overlays.zzf = null;
        }
        overlays.zzd.invalidate();
    }

    @Override // com.google.android.libraries.maps.ka.zzcz
    public final boolean zzc() {
        // Uses identity comparison against the selected marker.
        return this.zze.zzf == this.zza;
    }

    @Override // com.google.android.libraries.maps.ka.zzcz
    public final void zzd() {
        this.zze.zza(this);
    }

    @Override // com.google.android.libraries.maps.ka.zzcz
    public final void zze() {
    }

    @Override // com.google.android.libraries.maps.ka.zzcz
    public final void zzf() {
    }

    @Override // com.google.android.libraries.maps.ka.zzcz
    public final void zzg() {
    }

    public final Rect zzh() {
        return new Rect(this.zzc.x, this.zzc.y, this.zzd.x, this.zzd.y);
    }
}
