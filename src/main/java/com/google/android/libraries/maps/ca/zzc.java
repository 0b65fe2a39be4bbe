/*
 * Wraps an id with a level number scaled by 1000, and can build one from a proto. Equality,
 * hashing and ordering use only the id, so the level number never affects whether two of these are
 * equal.
 */
package com.google.android.libraries.maps.ca;

import java.io.Serializable;
import java.util.Objects;

public final class zzc implements Serializable, Comparable {
    public final com.google.android.apps.gmm.map.api.model.zze zza;
    public final int zzb;

    public zzc(com.google.android.apps.gmm.map.api.model.zze id, int levelNumberE3) {
        this.zza = Objects.requireNonNull(id);
        this.zzb = levelNumberE3;
    }

    /**
     * Returns null for a null proto or an id that does not parse; when bit 2 of the presence field
     * is clear, the level number is Integer.MIN_VALUE, not 0.
     */
    public static zzc zza(com.google.android.libraries.maps.kz.zzd proto) {
        zzc levelId = null;
        if (proto == null) {
            return null;
        }
        com.google.android.apps.gmm.map.api.model.zze id = com.google.android.apps.gmm.map.api.model.zze.zza(proto.zzb);
        int levelNumberE3 = (proto.zza & 2) != 0 ? proto.zzc : Integer.MIN_VALUE;
        if (id != null) {
            levelId = new zzc(id, levelNumberE3);
        }
        return levelId;
    }

    /**
     * Shared fallback instance that zzb returns whenever zza yields null, so zzb never returns
     * null.
     */
    private static final zzc zzc = new zzc(new com.google.android.apps.gmm.map.api.model.zze(0L, 0L), 0);

    public static zzc zzb(com.google.android.libraries.maps.kz.zzd proto) {
        zzc fromProto = zza(proto);
        if (fromProto != null) {
            return fromProto;
        }
        return zzc;
    }

    public final int compareTo(Object obj) {
        return this.zza.zza(((zzc) obj).zza);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof zzc) {
            return this.zza.equals(((zzc) obj).zza);
        }
        return false;
    }

    public final int hashCode() {
        return this.zza.hashCode();
    }

    public final String toString() {
        String valueOf = String.valueOf(this.zza);
        int i = this.zzb;
        // Capacity 33 covers the 22 literal characters plus up to 11 for the int, as in
        // -2147483648; the length of the class-name literal is added on top.
        return new StringBuilder(valueOf.length() + 33 + "zzc".length()).append("{").append("zzc").append(":id=").append(valueOf).append(", levelNumberE3=").append(i).append("}").toString();
    }
}
