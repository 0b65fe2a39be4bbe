/*
 * Holds one building's data: an origin value, an immutable list of levels, an index into that
 * list, a boolean flag, a bounds value and an optional parent of the same type. zza() turns the
 * stored index into a level, and value equality covers every field except the parent.
 */
package com.google.android.libraries.maps.ca;

import community.ComposeUtils;

import com.google.android.apps.gmm.map.api.model.zzn;
import com.google.android.libraries.maps.ij.zzab;
import com.google.android.libraries.maps.il.zzcv;

import java.util.Arrays;

public final class zzb {
    public final com.google.android.apps.gmm.map.api.model.zze zza;
    public final zzcv<zzd> zzb;
    public final int zzd;
    public final boolean zzc;
    public final zzn zze;
    public final zzb zzf;

    public final zzd zza() {
        return zza(this.zzd);
    }

    /**
     * Returns null instead of throwing when i is negative or not below the level count; with three
     * levels, i = 3 gives null, and an empty list gives null for every index.
     */
    public final zzd zza(int i) {
        if (i >= 0 && i < this.zzb.size()) {
            return this.zzb.get(i);
        }
        return null;
    }

    public zzb(com.google.android.apps.gmm.map.api.model.zze origin, zzcv<zzd> levels, int defaultLevelIndex, boolean visible, zzn bounds, zzb parent) {
        this.zza = origin;
        this.zzb = levels;
        this.zzd = defaultLevelIndex;
        this.zzc = visible;
        this.zze = bounds;
        this.zzf = parent;
    }

    /**
     * The parent link zzf is left out of the comparison, so two buildings that differ only in
     * their parents are equal; hashCode hashes the same five fields so the two stay consistent.
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof zzb)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        zzb building = (zzb) obj;
        if (zzab.zza(this.zze, building.zze) && zzab.zza(this.zzb, building.zzb) && zzab.zza(this.zza, building.zza) && this.zzd == building.zzd && this.zzc == building.zzc) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.zze, this.zzb, Integer.valueOf(this.zzd), this.zza, Boolean.valueOf(this.zzc)});
    }

    public final String toString() {
        String valueOf = String.valueOf(this.zza);
        // The capacity hint 12 is the length of the two literals: 11 for "[Building: " plus 1 for
        // "]".
        return ComposeUtils.joinStrings(valueOf.length() + 12, "[Building: ", valueOf, "]");
    }
}
