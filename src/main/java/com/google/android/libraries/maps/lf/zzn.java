/*
 * Defines a message with an int field and a field of type li.zzk. Unlike the field-less messages,
 * it keeps a memo byte: ordinal 0 returns that byte and ordinal 1 overwrites it. The default
 * instance, builder and lazily built parser follow the same pattern as the other messages here.
 */
package com.google.android.libraries.maps.lf;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzn extends zzau<zzn, zzn.zza> implements zzcf {
    public static final zzn zzc = new zzn();
    private static volatile zzcn<zzn> zze;
    public int zza;
    /**
     * A fresh instance has null here and 0 in zza, because the private constructor assigns
     * neither.
     */
    public com.google.android.libraries.maps.li.zzk zzb;
    /**
     * Starts at 2, which case 1 never writes, so it stays distinct until case 1 stores 0 or 1.
     */
    private byte zzd = 2;

    static {
        zzau.zza(zzn.class, zzc);
    }
    
    private zzn() {
    }
    
    @Override // com.google.android.libraries.maps.lv.zzau
    public final Object dynamicMethod(zzau.zzf method, Object obj, Object obj2) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf(this.zzd);
            case 1:
                // Stores 1 for a non-null obj and 0 for null. For example, passing a non-null
                // object makes the next case 0 request return 1.
                this.zzd = (byte) (obj == null ? 0 : 1);
                return null;
            case 2:
                return zzau.zza(zzc, "", new Object[]{"", ""});
            case 3:
                return new zzn();
            case 4:
                return new zzn.zza();
            case 5:
                return zzc;
            case 6:
                // The volatile field is read once and checked again under the class lock, so
                // racing callers share a single parser.
                zzcn<zzn> parser = zze;
                if (parser == null) {
                    synchronized (zzn.class) {
                        parser = zze;
                        if (parser == null) {
                            parser = new zzau.zzc<>(zzc);
                            zze = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class zza extends zzau.zza<zzn, zzn.zza> implements zzcf {
        public zza() {
            super(zzn.zzc);
        }
    }
}
