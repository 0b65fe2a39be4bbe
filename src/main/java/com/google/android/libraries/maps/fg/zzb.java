/*
 * Holds a request class and an rpcAttemptBuilder object as an immutable value that implements the
 * zzu accessors. Because the constructor rejects null for both fields, equals, hashCode and
 * toString can use the fields without null checks.
 */
package com.google.android.libraries.maps.fg;

import com.google.android.libraries.maps.lv.zzcd;

final class zzb extends zzu {
    private final Class<? extends zzcd> zza;
    private final com.google.android.libraries.maps.ey.zzm zzb;

    /**
     * requestClass is checked first, so when both arguments are null the exception names
     * requestClass.
     */
    public zzb(Class<? extends zzcd> requestClass, com.google.android.libraries.maps.ey.zzm rpcAttemptBuilder) {
        if (requestClass != null) {
            this.zza = requestClass;
            if (rpcAttemptBuilder != null) {
                this.zzb = rpcAttemptBuilder;
                return;
            }
            throw new NullPointerException("Null rpcAttemptBuilder");
        }
        throw new NullPointerException("Null requestClass");
    }

    @Override // com.google.android.libraries.maps.fg.zzu
    public Class<? extends zzcd> zza() {
        return this.zza;
    }

    @Override // com.google.android.libraries.maps.fg.zzu
    public com.google.android.libraries.maps.ey.zzm zzb() {
        return this.zzb;
    }

    public String toString() {
        String valueOf = String.valueOf(this.zza);
        String valueOf2 = String.valueOf(this.zzb);
        // The initial capacity is 52: 31 characters for "RequestAnnotation{requestClass=", 20 for
        // ", rpcAttemptBuilder=" and 1 for "}".
        StringBuilder sb = new StringBuilder(valueOf.length() + 52 + valueOf2.length());
        sb.append("RequestAnnotation{requestClass=");
        sb.append(valueOf);
        sb.append(", rpcAttemptBuilder=");
        sb.append(valueOf2);
        sb.append("}");
        return sb.toString();
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Any zzu is compared through its accessors, not only instances of this class, so another
        // zzu with equal values also counts as equal.
        if (object instanceof zzu) {
            zzu other = (zzu) object;
            if (this.zza.equals(other.zza()) && this.zzb.equals(other.zzb())) {
                return true;
            }
            return false;
        }
        return false;
    }

    public int hashCode() {
        // Both fields feed the hash, matching the two fields that equals compares, so equal values
        // give equal hashes.
        return ((this.zza.hashCode() ^ 1000003) * 1000003) ^ this.zzb.hashCode();
    }
}
