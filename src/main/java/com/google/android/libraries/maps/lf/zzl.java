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

public final class zzl extends zzau<zzl, zzl.zza> implements zzcf {
    /**
     * Static initializers run in textual order, so this is non-null when the static block
     * registers it.
     */
    public static final zzl zza = new zzl();
    private static volatile zzcn<zzl> zzb;

    static {
        zzau.zza(zzl.class, zza);
    }
    
    private zzl() {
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
                return new zzl();
            case 4:
                return new zzl.zza();
            case 5:
                return zza;
            case 6:
                // Double-checked locking: the volatile read plus the recheck under the class lock
                // keep the parser to one instance.
                zzcn<zzl> parser = zzb;
                if (parser == null) {
                    synchronized (zzl.class) {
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

    public static final class zza extends zzau.zza<zzl, zzl.zza> implements zzcf {
        public zza() {
            super(zzl.zza);
        }
    }
}
