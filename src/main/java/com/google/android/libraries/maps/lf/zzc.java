/*
 * Reports whether an int names a zzb.zza constant, which is true for 0 through 9 via that enum's
 * lookup.
 */
package com.google.android.libraries.maps.lf;

import com.google.android.libraries.maps.lv.zzba;

final class zzc implements zzba {
    public static final zzba zza_6 = new zzc();

    private zzc() {
    }

    @Override // com.google.android.libraries.maps.lv.zzba
    public final boolean zza(int i) {
        return zzb.zza.zza(i) != null;
    }
}
