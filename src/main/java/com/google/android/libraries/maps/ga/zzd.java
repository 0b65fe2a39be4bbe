package com.google.android.libraries.maps.ga;

/**
 * Outcome of a read: the value, whether a checksum confirmed it, and a status.
 */
public final class zzd<T> {

    /**
     * The value read, or null if the read failed.
     */
    public final T zza;

    /**
     * True if the checksum existed and the data matched its expected value.
     */
    public final boolean zzb;

    /**
     * The status of the associated read.
     */
    public final zzb zzc;

    public zzd(T value, boolean verified, zzb status) {
        this.zza = value;
        this.zzb = verified;
        this.zzc = status;
    }

    /**
     * A failed result always carries a null value and verified false.
     */
    public static<T> zzd<T> zza(zzb status) {
        return new zzd<T>(null, false, status);
    }
}
