/*
 * Defines a message with an int field and a field of type zzs. dynamicMethod answers by ordinal
 * with a fixed flag of 1, the message info, new instances, a builder, the default instance or a
 * lazily created parser. The default instance is registered when the class loads, and every
 * builder starts from it.
 */
package com.google.android.libraries.maps.lf;

import com.google.android.libraries.maps.li.zzs;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzg extends zzau<zzg, zzg.zza> implements zzcf {
    public static final zzg zzc = new zzg();
    private static volatile zzcn<zzg> zzd;
    public int zza;
    /**
     * The private constructor leaves this null and zza at 0 on a fresh instance.
     */
    public zzs zzb;

    static {
        zzau.zza(zzg.class, zzc);
    }
    
    private zzg() {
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
                return new zzg();
            case 4:
                return new zzg.zza();
            case 5:
                return zzc;
            case 6:
                // Reads the volatile field once, then checks again under the class lock, so only
                // one parser instance is ever stored and returned.
                zzcn<zzg> parser = zzd;
                if (parser == null) {
                    synchronized (zzg.class) {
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

    public static final class zza extends zzau.zza<zzg, zzg.zza> implements zzcf {
        public zza() {
            super(zzg.zzc);
        }
    }
}
