/*
 * Axis-aligned box that holds its min corner in zza and its max corner in zzb; equality, hashing
 * and printing use both corners, and printing puts min first.
 */
package com.google.android.libraries.maps.kc;

import androidx.appcompat.widget.o_2;

public final class zzd extends zzf {
    public zzb zzb;
    public zzb zza;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof zzd) && ((zzd) obj).zzb.equals(this.zzb) && ((zzd) obj).zza.equals(this.zza);
    }

    @Override
    public final int hashCode() {
        return ((this.zzb.hashCode() + 31) * 31) + this.zza.hashCode();
    }

    @Override
    public final String toString() {
        String minText = String.valueOf(this.zza);
        String maxText = String.valueOf(this.zzb);
        StringBuilder builder = o_2.f(maxText.length() + minText.length() + 4, "[", minText, ", ", maxText);
        builder.append("]");
        return builder.toString();
    }

    /**
     * Stores both corners as given, without copying them or checking that min lies below max.
     */
    public zzd(zzb min, zzb max) {
        this.zza = min;
        this.zzb = max;
    }
}
