/*
 * Like zzb, a zzc subclass made by factory zza from a framework token, except that a null event id
 * is accepted and stores a null string.
 */
package com.google.android.libraries.maps.gd;

public final class zze extends zzc {
    static {
        com.google.android.libraries.maps.ge.zza.I_AM_THE_FRAMEWORK.getClass();
        new zze(null);
    }

    private zze(String str) {
        super(str);
    }

    public static zze zza(com.google.android.libraries.maps.ge.zza framework, com.google.android.libraries.maps.gg.zza eventId) {
        framework.getClass();
        return new zze(eventId != null ? eventId.zza_6 : null);
    }
}
