/*
 * Supplier that passes the Context given at construction to util.zzd.zza on every zza() call and
 * returns the result without caching it.
 */
package com.google.android.libraries.maps.dw;

import android.content.Context;

import com.google.android.libraries.maps.util.zzd;
import com.google.android.libraries.maps.ij.zzar;

final class zzn implements zzar {
    private final Context zza;

    public zzn(Context context2) {
        this.zza = context2;
    }

    @Override // com.google.android.libraries.maps.ij.zzar
    public final Object zza() {
        return zzd.zza(this.zza);
    }
}
