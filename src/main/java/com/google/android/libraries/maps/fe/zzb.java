/*
 * Supplies a fixed string wrapped in an ii.zzb whose Date is Long.MAX_VALUE milliseconds, the
 * latest instant a Date can hold.
 */
package com.google.android.libraries.maps.fe;

import java.util.Date;

final class zzb extends com.google.android.libraries.maps.ii.zzc {
    private final String zza;

    public zzb(String key) {
        this.zza = key;
    }

    @Override
    public final com.google.android.libraries.maps.ii.zzb zza() {
        return new com.google.android.libraries.maps.ii.zzb(this.zza, new Date(Long.MAX_VALUE));
    }
}
