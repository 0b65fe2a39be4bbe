/*
 * Holds a polyline as interleaved x,y floats in zza, with zzc points in use, and locates points by
 * arc length. Cumulative lengths are cached in zzd and rebuilt by the private zzb() whenever the
 * flag zzb is false. Nothing here sets that flag back to false, so code that edits zza or zzc must
 * clear it. zza(float, zzar) maps a fraction of the total length to a point through zzb(float,
 * zzar). Equality and hashing cover only the first zzc points.
 */
package com.google.android.libraries.maps.bu;

import util.StringHelper;

import androidx.appcompat.widget.c_2;

import com.google.android.apps.gmm.map.api.model.zzar;
import com.google.android.libraries.maps.ij.zzas;

public final class zza {
    // cumulative length up to each point
    private float[] zzd = new float[0];
    // x and y of each point, interleaved
    public float[] zza = zza(16, new float[0]);
    // whether zzd matches the current points
    public boolean zzb = false;
    /**
     * Count of points in use; zza can hold more room than 2 * zzc floats.
     */
    public int zzc = 0;

    public zza() {
        this((byte) 0);
    }

    private zza(byte unused) {
    }

    /**
     * Grows to at least capacity points, and at least doubles the current point room, copying the
     * old values; e.g. room for 16 with 20 requested gives 32 points (64 floats). An array that
     * already fits comes back unchanged.
     */
    private static float[] zza(int capacity, float[] coords) {
        int pointCapacity = coords.length / 2;
        if (pointCapacity < capacity) {
            float[] grown = new float[Math.max(pointCapacity * 2, capacity) * 2];
            if (coords.length != 0) {
                System.arraycopy(coords, 0, grown, 0, coords.length);
            }
            coords = grown;
        }
        return coords;
    }

    /**
     * Call this before writing points past the current room; a reference to zza taken earlier may
     * no longer be the live array.
     */
    public final void zza(int capacity) {
        this.zza = zza(capacity, this.zza);
    }

    /**
     * Scans for the first segment whose end length is not below distance, stopping at the last
     * segment, so a distance past the end falls on that segment with t above 1. Needs zzc of at
     * least 2.
     */
    public final int zzb(float distance, zzar out) {
        zzb();
        int segmentCount = this.zzc - 1;
        int segment;
        for (segment = 0; segment < segmentCount - 1; segment++) {
            if (!(this.zzd[segment + 1] < distance)) {
                break;
            }
        }
        float endLength = this.zzd[segment + 1];
        float startLength = this.zzd[segment];
        // With points (0,0),(3,4),(3,10) and distance 8, segment 1 is chosen and t = (8-5)/6 =
        // 0.5, which goes to c_2.a with that segment's endpoints.
        float t = (distance - startLength) / (endLength - startLength);
        int offset = segment * 2;
        float startX = this.zza[offset];
        float startY = this.zza[offset + 1];
        float endX = this.zza[offset + 2];
        float endY = this.zza[offset + 3];
        float x = c_2.a(endX, startX, t, startX);
        float y = c_2.a(endY, startY, t, startY);
        out.zzb_4 = x;
        out.zzc = y;
        return segment;
    }

    /**
     * Fractions at or beyond 0 and 1 take the first or last point directly and return segment 0 or
     * zzc-2; under two points, out is left untouched.
     */
    public final int zza(float fraction, zzar out) {
        if (this.zzc < 2) {
            return 0;
        }
        if (fraction <= 0.0f) {
            zza(0, out);
            return 0;
        } else if (fraction >= 1.0f) {
            zza(this.zzc - 1, out);
            return this.zzc - 2;
        } else {
            return zzb(zza() * fraction, out);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof zza)) {
            return false;
        }
        zza other = (zza) obj;
        if (this.zzc != other.zzc) {
            return false;
        }
        for (int i = 0; i < this.zzc * 2; i++) {
            if (this.zza[i] != other.zza[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = 1;
        // Each float's bits are folded, high half into low, into a 31-multiplier running hash.
        for (int i = 0; i < this.zzc * 2; i++) {
            int floatToIntBits = Float.floatToIntBits(this.zza[i]);
            hash = (hash * 31) + (floatToIntBits ^ (floatToIntBits >>> 16));
        }
        return hash;
    }

    /**
     * Writes the vector from point index to point index+1; valid indexes run 0..zzc-2, and
     * anything else throws.
     */
    public final zzar zzb(int index, zzar out) {
        int segmentCount = this.zzc - 1;
        if (index >= 0 && index < segmentCount) {
            out.zzb_4 = this.zza[(index * 2) + 2] - this.zza[(index * 2) + 0];
            out.zzc = this.zza[(index * 2) + 3] - this.zza[(index * 2) + 1];
            return out;
        }
        String message;
        if (index >= 0) {
            if (segmentCount < 0) {
                throw new IllegalArgumentException(StringHelper.concat(26, "negative size: ", segmentCount));
            }
            message = zzas.zza("%s (%s) must be less than size (%s)", "index", index, segmentCount);
        } else {
            message = zzas.zza("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Segment length is a difference of cumulative lengths; with cumulative lengths 0,5,11,
     * segment 1 gives 6.
     */
    public final float zzb(int index) {
        int segmentCount = this.zzc - 1;
        if (index >= 0 && index < segmentCount) {
            zzb();
            return this.zzd[index + 1] - this.zzd[index];
        }
        String message;
        if (index >= 0) {
            if (segmentCount < 0) {
                throw new IllegalArgumentException(StringHelper.concat(26, "negative size: ", segmentCount));
            }
            message = zzas.zza("%s (%s) must be less than size (%s)", "index", index, segmentCount);
        } else {
            message = zzas.zza("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * No bounds check: index must be below zzc, because slots past it hold no current point.
     */
    public final zzar zza(int index, zzar out) {
        out.zzb_4 = this.zza[(index * 2) + 0];
        out.zzc = this.zza[(index * 2) + 1];
        return out;
    }

    /**
     * The total is the last cumulative entry; under two points it is 0 and the cache is not built.
     */
    public final float zza() {
        if (this.zzc < 2) {
            return 0.0f;
        }
        zzb();
        return this.zzd[this.zzc - 1];
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < this.zzc; i++) {
            float x = this.zza[(i * 2) + 0];
            float y = this.zza[(i * 2) + 1];
            sb.append("(").append(x).append(",").append(y).append(")");
            if (i < this.zzc - 1) {
                sb.append(" ");
            }
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * Reuses zzd unless it is shorter than zzc; each entry adds the distance to the previous
     * point, so (0,0),(3,4),(3,10) gives 0,5,11.
     */
    private final void zzb() {
        if (this.zzb) {
            return;
        }
        if (this.zzd.length < this.zzc) {
            this.zzd = new float[this.zzc];
        }
        this.zzd[0] = 0.0f;
        for (int i = 1; i < this.zzc; i++) {
            float prevX = this.zza[((i - 1) * 2) + 0];
            float prevY = this.zza[((i - 1) * 2) + 1];
            float dx = prevX - this.zza[(i * 2) + 0];
            float dy = prevY - this.zza[(i * 2) + 1];
            this.zzd[i] = this.zzd[i - 1] + ((float) Math.hypot((double) dx, (double) dy));
        }
        this.zzb = true;
    }
}
