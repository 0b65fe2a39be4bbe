/*
 * Represents a four-sided shape over an array of integer grid points and tests whether a point
 * lies inside it. The test runs zzb's ray test on the edges 0-1, 1-2, 2-3 and 3-0 and counts how
 * many report a crossing. Equality and hashing compare the vertex array element by element, so the
 * same shape listed from another starting vertex or in the other direction is not equal.
 */
package com.google.android.libraries.maps.kc;

import androidx.appcompat.widget.o_2;
import androidx.collection.c_2;

import java.util.Arrays;

public final class zza extends zzf {
    public final zzb[] zza;

    // The point is inside when exactly one edge crosses the ray cast from it.
    public final boolean zza(zzb point) {
        // Only indices 0 to 3 are read, so the array needs at least four vertices, and any further
        // ones are ignored here.
        int crossings = zzb.zza(this.zza[0], this.zza[1], point) ? 1 : 0;
        if (zzb.zza(this.zza[1], this.zza[2], point)) {
            crossings++;
        }
        if (zzb.zza(this.zza[2], this.zza[3], point)) {
            crossings++;
        }
        if (zzb.zza(this.zza[3], this.zza[0], point)) {
            crossings++;
        }
        return crossings == 1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof zza) && Arrays.equals(this.zza, ((zza) obj).zza);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.zza);
    }

    @Override
    public final String toString() {
        String first = String.valueOf(this.zza[0]);
        String second = String.valueOf(this.zza[1]);
        String third = String.valueOf(this.zza[2]);
        String fourth = String.valueOf(this.zza[3]);
        // The 5 extra characters cover the opening and closing brackets and the three commas.
        int capacity = fourth.length() + third.length() + second.length() + first.length() + 5;
        StringBuilder builder = o_2.f(capacity, "[", first, ",", second);
        c_2.h(builder, ",", third, ",", fourth);
        builder.append("]");
        return builder.toString();
    }

    /**
     * Keeps the given array itself rather than a copy. It reads vertices[0] before the loop, so an
     * empty array throws.
     */
    public zza(zzb[] vertices) {
        this.zza = vertices;
        zzb first = vertices[0];
        int minX = first.zza;
        int maxX = first.zza;
        int minY = first.zzb;
        int maxY = first.zzb;
        for (int index = 1; index < this.zza.length; index++) {
            zzb vertex = this.zza[index];
            int x = vertex.zza;
            if (x < minX) {
                minX = x;
            }
            if (x > maxX) {
                maxX = x;
            }
            int y = vertex.zzb;
            if (y < minY) {
                minY = y;
            }
            if (y > maxY) {
                maxY = y;
            }
        }
        new zzd(new zzb(minX, minY), new zzb(maxX, maxY));
    }
}
