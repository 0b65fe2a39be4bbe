/*
 * Sort order for tile lists in zzh, which writes the reference point into zza and zzb right before
 * each sort.
 */
package com.google.android.libraries.maps.util;

import com.google.android.libraries.maps.cf.zzbl;

import java.util.Comparator;

// Orders finer levels first, then by Manhattan distance of the tile centers to (zza, zzb).
public final class zzj implements Comparator {
    public int zza;
    public int zzb;

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        zzbl tileA = (zzbl) first;
        zzbl tileB = (zzbl) second;
        int levelA = tileA.zza;
        int levelB = tileB.zza;
        if (levelA != levelB) {
            // Levels 5 and 7 give 7 - 5 = 2, so the level 7 tile sorts first.
            return levelB - levelA;
        }
        // Equal levels share one center offset.
        int half = 536870912 >> levelA;
        int ax = tileA.zze + half;
        int ay = tileA.zzf + half;
        int bx = tileB.zze + half;
        int by = tileB.zzf + half;
        int distAx = Math.abs(ax - this.zza);
        int distAy = Math.abs(ay - this.zzb);
        int distBx = Math.abs(bx - this.zza);
        // Example: with the point at (0, 0) and centers at (3, 4) and (5, 1), 7 - 6 = 1, so the
        // second tile sorts first.
        return (distAx + distAy) - (distBx + Math.abs(by - this.zzb));
    }
}
