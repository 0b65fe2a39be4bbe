/*
 * A zzc subclass built by factory zza, which throws NullPointerException on a null framework token
 * or a null event id; zza_5 holds an instance with no id.
 */
package com.google.android.libraries.maps.gd;

public final class zzb extends zzc {
    public static final zzb zza_5;

    static {
        com.google.android.libraries.maps.ge.zza.I_AM_THE_FRAMEWORK.getClass();
        zza_5 = new zzb(null);
    }

    @Deprecated
    public zzb() {
        super(null);
    }

    private zzb(String str) {
        super(str);
    }

    public static zzb zza(com.google.android.libraries.maps.ge.zza framework, com.google.android.libraries.maps.gg.zza eventId) {
        framework.getClass();
        return new zzb(eventId.zza_6);
    }
}
