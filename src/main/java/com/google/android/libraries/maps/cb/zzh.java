/*
 * Supplies a string by reading zzE().zza() from the component's dependencies on every call;
 * nothing is cached here.
 */
package com.google.android.libraries.maps.cb;

import com.google.android.libraries.maps.ck.zzat;

final class zzh implements zzat {
    private final zza zza;

    public zzh(zza appComponent) {
        this.zza = appComponent;
    }

    public final String zza() {
        return this.zza.zza_6.zzE().zza();
    }
}
