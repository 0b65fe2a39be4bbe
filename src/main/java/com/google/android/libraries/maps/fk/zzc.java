/*
 * Returns a new zzat for every call and never reads the headers or the listener it is given.
 */
package com.google.android.libraries.maps.fk;

import com.google.android.libraries.maps.ey.zzm;
import com.google.android.libraries.maps.cookie.zzt;
import com.google.android.libraries.maps.fj.zzj;
import com.google.android.libraries.maps.jj.zzae;
import com.google.android.libraries.maps.jj.zzat;

final class zzc implements zzj {
    @Override
    public final zzae zza(zzt headers, zzm listener) {
        return new zzat();
    }

    public zzc() {
    }
}
