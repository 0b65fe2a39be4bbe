/*
 * Holds a mutable integer grid point, with x in zza and y in zzb, and converts it to and from
 * LatLng through zzc, with longitude feeding x and latitude feeding y. Its static helpers test
 * whether an edge crosses the ray going up from a point, which the polygon tests in zza and zze
 * use. They also test whether two segments meet, falling back to the private on-segment checks
 * when the segments are parallel.
 */
package com.google.android.libraries.maps.kc;

import com.google.android.libraries.maps.model.LatLng;

public final class zzb implements Comparable {
    public int zza;
    public int zzb;

    @Override
    public final int compareTo(Object obj) {
        zzb other = (zzb) obj;
        return this.zza == other.zza ? this.zzb - other.zzb : this.zza - other.zza;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof zzb) {
            zzb other = (zzb) obj;
            return this.zza == other.zza && this.zzb == other.zzb;
        }
        return false;
    }

    // Mixes both coordinates into a well-spread hash.
    @Override
    public final int hashCode() {
        int x = this.zza;
        int y = this.zzb;
        int h1 = ((x - y) + 0) ^ 0;
        int h2 = ((y + 0) - h1) ^ (h1 << 8);
        int h3 = ((0 - h1) - h2) ^ (h2 >> 13);
        int h4 = ((h1 - h2) - h3) ^ (h3 >> 12);
        int h5 = ((h2 - h3) - h4) ^ (h4 << 16);
        int h6 = ((h3 - h4) - h5) ^ (h5 >> 5);
        int h7 = ((h4 - h5) - h6) ^ (h6 >> 3);
        int h8 = ((h5 - h6) - h7) ^ (h7 << 10);
        return (h8 >> 15) ^ ((h6 - h7) - h8);
    }

    @Override
    public final String toString() {
        int x = this.zza;
        int y = this.zzb;
        StringBuilder sb = new StringBuilder(25);
        sb.append("(");
        sb.append(x);
        sb.append(",");
        sb.append(y);
        sb.append(")");
        return sb.toString();
    }

    public zzb() {
        this(0, 0);
    }

    public zzb(int x, int y) {
        this.zza = x;
        this.zzb = y;
    }

    public zzb(LatLng latLng) {
        this(zzc.zza(latLng.longitude), zzc.zzb(latLng.latitude));
    }

    public final LatLng zza() {
        // LatLng takes latitude first, so y goes back through the inverse projection zzc.zzc and x
        // through the wrapping zzc.zzb(int).
        return new LatLng(zzc.zzc(this.zzb), zzc.zzb(this.zza));
    }

    public static zzb zza(double latitude, double longitude) {
        return new zzb(zzc.zza(longitude), zzc.zzb(latitude));
    }

    public final void zza(int x, int y) {
        this.zza = x;
        this.zzb = y;
    }

    public final void zza(zzb other) {
        this.zza = other.zza;
        this.zzb = other.zzb;
    }

    // Whether the edge from start to end crosses the ray cast from the point.
    public static boolean zza(zzb start, zzb end, zzb point) {
        int startX = start.zza;
        int startY = start.zzb;
        int endX = end.zza;
        int endY = end.zzb;
        int pointX = point.zza;
        int pointY = point.zzb;
        // Rejects edges with neither endpoint above the point, since the ray runs toward larger y.
        if (startY <= pointY && endY <= pointY) {
            return false;
        }
        // Keeps only edges with min x <= pointX < max x, so a vertex shared by two edges counts
        // once and vertical edges never count.
        if (pointX >= startX && pointX >= endX) {
            return false;
        }
        if (pointX < startX && pointX < endX) {
            return false;
        }
        // Tests whether the edge's y at pointX lies strictly above pointY, cross-multiplied to
        // stay in integers; the comparison flips for edges running toward smaller x. Example: for
        // edge (0,0)-(10,10) and point (5,2), 5*10 = 50 > 2*10 = 20, so it is a crossing.
        long cross = (long) (pointX - startX) * (endY - startY);
        long offsetY = pointY - startY;
        if (endX >= startX) {
            return cross > offsetY * (endX - startX);
        }
        return cross < offsetY * (endX - startX);
    }

    public static boolean zza(zzb start1, zzb end1, zzb start2, zzb end2) {
        int endX1 = end1.zza;
        int startX1 = start1.zza;
        long dx1 = endX1 - startX1;
        int endY1 = end1.zzb;
        int startY1 = start1.zzb;
        long dy1 = endY1 - startY1;
        int endX2 = end2.zza;
        int startX2 = start2.zza;
        long dx2 = endX2 - startX2;
        int endY2 = end2.zzb;
        int startY2 = start2.zzb;
        long dy2 = endY2 - startY2;
        long offsetX = startX2 - startX1;
        long offsetY = startY2 - startY1;
        // Parallel segments meet only if they share a start, or if they are collinear and an
        // endpoint of one lies on the other.
        long cross = (dx2 * dy1) - (dy2 * dx1);
        if (cross == 0) {
            if (offsetX == 0 && offsetY == 0) {
                return true;
            }
            return (offsetX * dy1) - (offsetY * dx1) == 0 && ((dx1 == 0 && dy1 == 0) ? zzc(start2, end2, start1) : (dx2 == 0 && dy2 == 0) ? zzc(start1, end1, start2) : zzb(start1, end1, start2) || zzb(start1, end1, end2) || zzb(start2, end2, start1) || zzb(start2, end2, end1));
        }
        // t is the meeting position along segment 2 and u is the position along segment 1, and
        // both ends of the 0..1 range count. Example: (0,0)-(10,0) against (5,-5)-(5,5) gives
        // cross -100, t = -50/-100 = 0.5 and u = 50/100 = 0.5.
        double t = (double) ((dx1 * offsetY) + (offsetX * (-dy1))) / cross;
        if (t >= 0.0d && t <= 1.0d) {
            double u = (double) ((offsetX * dy2) - (offsetY * dx2)) / (-cross);
            if (u >= 0.0d && u <= 1.0d) {
                return true;
            }
        }
        return false;
    }

    private static boolean zzb(zzb start, zzb end, zzb point) {
        int endX = end.zza;
        int startX = start.zza;
        long dx = endX - startX;
        int endY = end.zzb;
        int startY = start.zzb;
        long dy = endY - startY;
        // The dot product lies in 0..squared length only when the point projects onto the segment,
        // which means it is on the segment once collinearity is known.
        long projection = (dx * (point.zza - startX)) + (dy * (point.zzb - startY));
        return 0 <= projection && projection <= (dx * dx) + (dy * dy);
    }

    private static boolean zzc(zzb start, zzb end, zzb point) {
        int endX = end.zza;
        int startX = start.zza;
        long dx = endX - startX;
        int endY = end.zzb;
        int startY = start.zzb;
        long dy = endY - startY;
        long pointDx = point.zza - startX;
        long pointDy = point.zzb - startY;
        double segmentLength = Math.sqrt((dx * dx) + (dy * dy));
        double pointDistance = Math.sqrt((pointDx * pointDx) + (pointDy * pointDy));
        // The point is on the segment when it is no farther from start than end is and points the
        // same way, so the dot product equals the product of the lengths; a zero-length segment
        // accepts only start itself.
        return pointDistance <= segmentLength && (dx * pointDx) + (dy * pointDy) == segmentLength * pointDistance;
    }
}
