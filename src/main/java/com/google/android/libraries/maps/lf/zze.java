/*
 * Defines a message with an int field and a field of type li.zzl. dynamicMethod answers by ordinal
 * with a fixed flag of 1, the message info, new instances, a builder, the default instance or a
 * lazily created parser. The default instance is registered when the class loads, and every
 * builder starts from it.
 */
package com.google.android.libraries.maps.lf;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zze extends zzau<zze, zze.zza> implements zzcf {
    public static final zze zzc = new zze();
    private static volatile zzcn<zze> zzd;
    public int zza;
    /**
     * The private constructor sets neither field, so a fresh instance has 0 here in zza and null
     * in this field.
     */
    public com.google.android.libraries.maps.li.zzl zzb;

    static {
        zzau.zza(zze.class, zzc);
    }
    
    private zze() {
    }
    
    @Override // com.google.android.libraries.maps.lv.zzau
    public final Object dynamicMethod(zzau.zzf method, Object obj, Object obj2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return zzau.zza(zzc, "", new Object[]{"", ""});
            case 3:
                return new zze();
            case 4:
                return new zze.zza();
            case 5:
                return zzc;
            case 6:
                // The volatile field is read once, then checked again while holding the class
                // lock, so concurrent first calls share one parser.
                zzcn<zze> parser = zzd;
                if (parser == null) {
                    synchronized (zze.class) {
                        parser = zzd;
                        if (parser == null) {
                            parser = new zzau.zzc<>(zzc);
                            zzd = parser;
                        }
                    }
                }
                return parser;
            default:
                // Any ordinal beyond 6 throws here.
                throw new UnsupportedOperationException();
        }
    }

    public static final class zza extends zzau.zza<zze, zze.zza> implements zzcf {
        public zza() {
            super(zze.zzc);
        }
    }
}
