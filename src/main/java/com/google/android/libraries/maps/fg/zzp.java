/*
 * Creates a JavaCronetProvider from config.zza, sets config.zzc false and config.zzb true, and
 * returns zza.zza() of the provider's builder cast to nh.zzj.
 */
package com.google.android.libraries.maps.fg;

import org.chromium.net.impl.JavaCronetProvider;

public final class zzp {
    public static com.google.android.libraries.maps.nh.zzd zza(zzd config) {
        JavaCronetProvider javaCronetProvider = new JavaCronetProvider(config.zza);
        config.zzc.set(false);
        config.zzb.set(true);
        return ((com.google.android.libraries.maps.nh.zzj) javaCronetProvider.createBuilder()).zza.zza();
    }
}
