/*
 * Defines a message type with no fields. Its dynamicMethod answers requests by ordinal: a flag of
 * 1, a no-op, the message info, a fresh instance, a builder, the shared default instance or a
 * lazily created parser. The default instance is registered when the class loads, and every
 * builder starts from it.
 */
package com.google.android.libraries.maps.lf;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zza extends zzau<zza, zza.zza_2> implements zzcf {
    /**
     * Java runs static initializers in textual order, so this instance exists before the static
     * block below passes it on and is never null there.
     */
    public static final zza zza_5 = new zza();
    private static volatile zzcn<zza> zzb;

    static {
        zzau.zza(zza.class, zza_5);
    }
    
    private zza() {
    }
    
    @Override // com.google.android.libraries.maps.lv.zzau
    public final Object dynamicMethod(zzau.zzf method, Object obj, Object obj2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return zzau.zza(zza_5, "", new Object[0]);
            case 3:
                return new zza();
            case 4:
                return new zza_2();
            case 5:
                return zza_5;
            case 6:
                // The volatile field is read once into a local, then checked again under the class
                // lock, so two racing threads cannot each publish a separate parser.
                zzcn<zza> parser = zzb;
                if (parser == null) {
                    synchronized (zza.class) {
                        parser = zzb;
                        if (parser == null) {
                            parser = new zzau.zzc<>(zza_5);
                            zzb = parser;
                        }
                    }
                }
                return parser;
            default:
                // Any ordinal outside 0 through 6 is rejected here.
                throw new UnsupportedOperationException();
        }
    }

    public static final class zza_2 extends zzau.zza<zza, zza_2> implements zzcf {
        public zza_2() {
            super(zza.zza_5);
        }
    }
}
