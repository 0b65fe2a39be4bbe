/*
 * Converts between LatLng and screen Points with Web Mercator, for one camera position, view size,
 * density scale and padding. The constructor caches the camera zoom and an anchor at the centre of
 * the padded area. The forward method projects both the point and the camera target into world
 * pixels and offsets the difference from the anchor. The inverse method adds a pixel's offset from
 * the anchor to the target's world pixel and inverts the Mercator formula. The visible region is
 * four inverse-projected corners of the padded area.
 */
package com.google.android.libraries.maps.kd;

import android.graphics.Point;

import com.google.android.libraries.maps.ka.zzdn;
import com.google.android.libraries.maps.jx.zzo;
import com.google.android.libraries.maps.jx.zzp;
import com.google.android.libraries.maps.model.CameraPosition;
import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.maps.model.LatLngBounds;
import com.google.android.libraries.maps.model.VisibleRegion;

import java.util.Arrays;

public final class zzu implements zzdn {
    private final Point zzj;
    public final CameraPosition zze;
    public final int zzg;
    public final double zzh;
    public final int zzf;
    public final int zza;
    public final int zzc;
    public final int zzb;
    public final int zzd;
    private final double zzi;

    public zzu(CameraPosition cameraPosition, int width, int height, double scale,
               int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        zzo.zza(cameraPosition);
        this.zza = paddingLeft;
        this.zzb = paddingTop;
        this.zzc = paddingRight;
        this.zzd = paddingBottom;
        this.zze = cameraPosition;
        this.zzf = width;
        this.zzg = height;
        this.zzh = scale;

        zzi = cameraPosition.zoom;
        // Integer division truncates, e.g. width 1080 with left padding 0 and right padding 200
        // puts the anchor x at 880 / 2 + 0 = 440.
        zzj = new Point(((width - paddingLeft - paddingRight) / 2) + paddingLeft,
                ((height - paddingTop - paddingBottom) / 2) + paddingTop);
    }

    public static double zza(double zoom, double scale) {
        // World width in pixels: zoom 0 at scale 1 gives 256, zoom 3 at scale 2 gives 8 * 256 * 2
        // = 4096.
        return Math.pow(2.0d, zoom) * 256.0d * scale;
    }

    // Web Mercator projection into world pixel coordinates.
    public static zzx zza(LatLng latLng, double zoom, double scale) {
        // Any zoom that fails zoom >= 0, including NaN, throws here.
        if ((zoom >= 0.0d ? 1 : null) == null) {
            throw new IllegalArgumentException();
        }
        zzo.zza(latLng);
        double longitude = latLng.longitude;
        double worldSize = zza(zoom, scale);
        double half = worldSize / 2.0d;
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        // At latitude 0 the log term is 0, so y is half the world (128 at world size 256);
        // northern latitudes give smaller y.
        double y = half - ((Math.log((sin + 1.0d) / (1.0d - sin)) / 4.0d) / 3.141592653589793d) * worldSize;
        // Longitude -180 maps to 0, 0 to half and 180 to the full width; the long cast truncates
        // toward zero.
        return new zzx((long) ((longitude / 360.0d) * worldSize + half), (long) y);
    }

    public final long zzb() {
        return (long) zza(zzi, zzh);
    }

    @Override
    public final Point zza(LatLng latLng) {
        zzx project = zza(latLng, zzi, zzh);
        zzx project2 = zza(zze.target, zzi, zzh);
        // Example at world width 256: target longitude 170 gives x 248, point longitude -170 gives
        // x 7, so dx is -241; that is below -128, and adding 256 gives 15, drawing the point just
        // east of the anchor across the antimeridian.
        long dx = project.zza - project2.zza;
        long worldWidth = zzb();
        // wrap across the antimeridian
        if (dx > worldWidth / 2) {
            dx -= worldWidth;
        } else if (dx < (-worldWidth) / 2) {
            dx += worldWidth;
        }
        int x = (int) (((long) zzj.x) + dx);
        // Only x is wrapped, because the projection does not repeat vertically.
        return new Point(x, (int) ((((long) zzj.y) + project.zzb) - project2.zzb));
    }

    @Override
    public final LatLng zza(Point point) {
        zzx target = zza(zze.target, zzi, zzh);
        // Longs keep the sum from overflowing int at high zoom.
        zzx projected = new zzx((target.zza - zzj.x) + point.x, (target.zzb - zzj.y) + point.y);
        double worldSize = zza(zzi, zzh);
        double longitude = ((projected.zza / worldSize) - 0.5d) * 6.283185307179586d;
        // Inverse of the forward formula: a y at half the world gives exp(0) = 1, atan(1) = pi/4,
        // and 2 * pi/4 - pi/2 = 0 degrees latitude.
        double latitude = (Math.atan(Math.exp(((-projected.zzb / worldSize) + 0.5d) * 6.283185307179586d)) * 2.0d) - 1.5707963267948966d;
        return new LatLng(Math.toDegrees(latitude), Math.toDegrees(longitude));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof zzu)) {
            return false;
        }
        zzu other = (zzu) obj;
        // The cached zoom and anchor are left out because they derive from the compared fields.
        if (zzp.zza(zze, other.zze) && zzp.zza(zzf, other.zzf) && zzp.zza(zzg, other.zzg) && zzp.zza(zzh, other.zzh) && zzp.zza(zza, other.zza) && zzp.zza(zzb, other.zzb) && zzp.zza(zzc, other.zzc) && zzp.zza(zzd, other.zzd)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object[] objArr = new Object[]{zze, Integer.valueOf(zzf), Integer.valueOf(zzg), Double.valueOf(zzh), Integer.valueOf(zza), Integer.valueOf(zzb), Integer.valueOf(zzc), Integer.valueOf(zzd)};
        return Arrays.hashCode(objArr);
    }

    @Override
    public final VisibleRegion zza() {
        LatLng latLng = zza(new Point(this.zza, this.zzb));
        LatLng latLng2 = zza(new Point(this.zzf - this.zzc, this.zzb));
        LatLng latLng3 = zza(new Point(this.zza, this.zzg - this.zzd));
        LatLng latLng4 = zza(new Point(this.zzf - this.zzc, this.zzg - this.zzd));
        // The corners are top-left, top-right, bottom-left and bottom-right of the padded area;
        // the bounds span from the bottom-left to the top-right corner.
        return new VisibleRegion(latLng3, latLng4, latLng, latLng2, new LatLngBounds(latLng3, latLng2));
    }
}
