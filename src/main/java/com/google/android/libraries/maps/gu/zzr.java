/*
 * Orders snapshot samples by their zzb_5 key, ascending, for the sort in zzo.zzb(). The single
 * shared instance is zza, and the private constructor prevents others.
 */
package com.google.android.libraries.maps.gu;

import java.util.Comparator;

final class zzr implements Comparator {
    public static final Comparator zza = new zzr();

    private zzr() {
    }

    @Override
    public final int compare(Object first, Object second) {
        com.google.android.libraries.maps.mk.zzb.zza firstSample = (com.google.android.libraries.maps.mk.zzb.zza) first;
        com.google.android.libraries.maps.mk.zzb.zza secondSample = (com.google.android.libraries.maps.mk.zzb.zza) second;
        long firstKey = firstSample.zzb_5;
        long secondKey = secondSample.zzb_5;
        if (firstKey < secondKey) {
            return -1;
        }
        // Compares rather than subtracts, so widely separated keys such as Long.MIN_VALUE and 1
        // cannot overflow into the wrong sign.
        return firstKey == secondKey ? 0 : 1;
    }
}
