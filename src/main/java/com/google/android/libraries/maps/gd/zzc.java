/*
 * Serializable holder of a possibly null string whose equals, hashCode and toString all go through
 * zzaa.zzc of that string. Because equals tests instanceof zzc rather than the exact class,
 * instances of different subclasses can compare equal.
 */
package com.google.android.libraries.maps.gd;

import com.google.android.libraries.maps.ij.zzaa;

import java.io.Serializable;

public class zzc implements Serializable {
    private final String zza_6;

    public zzc(String str) {
        this.zza_6 = str;
    }

    public final boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof zzc)) {
            return false;
        }
        zzc other = (zzc) obj;
        if (!zzaa.zzc(this.zza_6).equals(zzaa.zzc(other.zza_6))) {
            equal = false;
        }
        return equal;
    }

    public final int hashCode() {
        return zzaa.zzc(this.zza_6).hashCode();
    }

    public final String toString() {
        return zzaa.zzc(this.zza_6).toString();
    }
}
