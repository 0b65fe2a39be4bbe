/*
 * Supplies a new zzbx built on the dependencies' zzC method, calling its zza() before returning it
 * so callers receive one that has already run that step.
 */
package com.google.android.libraries.maps.cb;

import com.google.android.libraries.maps.cf.zzbx;
import com.google.android.libraries.maps.ij.zzar;

final class zzg implements zzar {
    private final com.google.android.libraries.maps.bh.zza zza;

    public zzg(com.google.android.libraries.maps.bh.zza dependencies) {
        this.zza = dependencies;
    }

    public final Object zza() {
        com.google.android.libraries.maps.bh.zza dependencies = this.zza;
        zzbx tileProvider = new zzbx(dependencies::zzC);
        tileProvider.zza();
        return tileProvider;
    }
}
