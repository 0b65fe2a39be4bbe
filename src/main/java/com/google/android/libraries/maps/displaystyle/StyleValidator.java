/*
 * Answers whether an int is a known DisplayStyle number, through one shared instance exposed only
 * as zzba.
 */
package com.google.android.libraries.maps.displaystyle;

import com.google.android.libraries.maps.lv.zzba;

final class StyleValidator implements zzba {
    public static final zzba INSTANCE = new StyleValidator();

    private StyleValidator() {
    }

    @Override
    public final boolean zza(int i) {
        return DisplayStyle.forNumber(i) != null;
    }
}
