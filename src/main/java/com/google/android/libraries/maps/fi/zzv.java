/*
 * Supplies a cookie named "ZwiebackCookie" from an eq.zzc source and starts that source on first
 * use. zza() wraps the cookie with jj.zzw.zza when zzb() finds one. Otherwise it wraps the zza_6
 * placeholder, which is created once and shared by later calls.
 */
package com.google.android.libraries.maps.fi;

import com.google.android.libraries.maps.jj.zzae;
import com.google.android.libraries.maps.jj.zzat;

import java.util.concurrent.atomic.AtomicBoolean;

public final class zzv implements com.google.android.libraries.maps.fa.zze<String> {
    private final AtomicBoolean zzc = new AtomicBoolean(false);

    private final com.google.android.libraries.maps.eq.zzc zzb;

    public zzat<com.google.android.libraries.maps.fa.zza<String>> zza_6;

    public zzv(com.google.android.libraries.maps.eq.zzc cookieSource) {
        this.zzb = cookieSource;
    }

    private final synchronized void zzc() {
        // getAndSet lets zzb.zza() run only on the first call, even across threads.
        if (!zzc.getAndSet(true)) {
            zzb.zza();
        }
    }

    @Override
    public final synchronized zzae<com.google.android.libraries.maps.fa.zza<String>> zza() {
        com.google.android.libraries.maps.fa.zza<String> cookie;
        cookie = zzb();
        if (cookie != null) {
            return com.google.android.libraries.maps.jj.zzw.zza(cookie);
        }
        if(this.zza_6 == null) {
            this.zza_6 = new zzat<>();
        }
        return com.google.android.libraries.maps.jj.zzw.zza(zza_6);
    }

    public final synchronized com.google.android.libraries.maps.fa.zza<String> zzb() {
        zzc();
        // Null, not an empty cookie, means the source has no cookie yet.
        if (!zzb.zzb()) {
            return null;
        }
        return com.google.android.libraries.maps.fa.zza.zza("ZwiebackCookie", zzb.zzc());
    }
}
