/*
 * Supplier that always returns Boolean true.
 */
package com.google.android.libraries.maps.cb;

import com.google.android.libraries.maps.ij.zzar;

final class zzi implements zzar {
    public zzi() {}

    public final Object zza() {
        return Boolean.valueOf(true);
    }
}
