/*
 * Reports whether an int names a zzj.zza constant; only 1 does, via that enum's lookup.
 */
package com.google.android.libraries.maps.lf;

import com.google.android.libraries.maps.lv.zzba;

final class zzm implements zzba {
    public static final zzba zza_6 = new zzm();

    private zzm() {
    }

    @Override // com.google.android.libraries.maps.lv.zzba
    public final boolean zza(int i) {
        return zzj.zza.zza(i) != null;
    }
}
