/*
 * Wraps a zzbx source as a zzar whose zza() hands back that same source object on every call.
 */
package com.google.android.libraries.maps.util;

import com.google.android.libraries.maps.cf.zzbx;
import com.google.android.libraries.maps.ij.zzar;

final class zze implements zzar {
    private final zzbx zza;

    public zze(zzbx source) {
        this.zza = source;
    }

    @Override // com.google.android.libraries.maps.ij.zzar
    public final Object zza() {
        return this.zza;
    }
}
