/*
 * Subclass of ba.zza whose zza override never yields a zzj; every call throws NoSuchMethodError.
 */
package com.google.android.libraries.maps.di;

import com.google.android.libraries.maps.locationdata.zzj;

@com.google.android.libraries.maps.el.zza
public final class zza extends com.google.android.libraries.maps.ba.zza {
    @Override
    public final zzj zza() {
        throw new NoSuchMethodError();
    }
}
