/*
 * Reports whether an int is accepted, returning true exactly when zzi.zza.zza yields a non-null
 * result.
 */
package com.google.android.libraries.maps.lf;

import com.google.android.libraries.maps.lv.zzba;

final class zzk implements zzba {
    public static final zzba zza_6 = new zzk();

    private zzk() {
    }

    @Override // com.google.android.libraries.maps.lv.zzba
    public final boolean zza(int i) {
        return zzi.zza.zza(i) != null;
    }
}
