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

public final class zzo extends zzau<zzo, zzo.zza> implements zzcf {
    /**
     * Static initializers run in textual order, so this exists before the static block hands it to
     * zzau.zza.
     */
    public static final zzo zza = new zzo();
    private static volatile zzcn<zzo> zzb;

    static {
        zzau.zza(zzo.class, zza);
    }
    
    private zzo() {
    }
    
    @Override // com.google.android.libraries.maps.lv.zzau
    public final Object dynamicMethod(zzau.zzf method, Object obj, Object obj2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return zzau.zza(zza, "", new Object[0]);
            case 3:
                return new zzo();
            case 4:
                return new zzo.zza();
            case 5:
                return zza;
            case 6:
                // Double-checked locking: a volatile read, then a second check under the class
                // lock so at most one parser is created.
                zzcn<zzo> parser = zzb;
                if (parser == null) {
                    synchronized (zzo.class) {
                        parser = zzb;
                        if (parser == null) {
                            parser = new zzau.zzc<>(zza);
                            zzb = parser;
                        }
                    }
                }
                return parser;
            default:
                // Any ordinal outside 0 through 6 is rejected.
                throw new UnsupportedOperationException();
        }
    }

    public static final class zza extends zzau.zza<zzo, zzo.zza> implements zzcf {
        public zza() {
            super(zzo.zza);
        }
    }
}
