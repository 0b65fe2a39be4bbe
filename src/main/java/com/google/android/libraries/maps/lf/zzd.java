/*
 * Defines a message with an int field and a field of type li.zzk. Unlike the field-less messages,
 * it keeps a memo byte: ordinal 0 returns that byte and ordinal 1 overwrites it. The default
 * instance, builder and lazily built parser follow the same pattern as the other messages here.
 */
package com.google.android.libraries.maps.lf;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzd extends zzau<zzd, zzd.zza> implements zzcf {
    public static final zzd zzc = new zzd();
    private static volatile zzcn<zzd> zze;
    public int zza;
    /**
     * A fresh instance leaves this null and zza at 0, because the private constructor assigns
     * neither.
     */
    public com.google.android.libraries.maps.li.zzk zzb;
    /**
     * Starts at 2, a value case 1 never writes, so it stays distinct until case 1 first stores 0
     * or 1.
     */
    private byte zzd_3 = 2;

    static {
        zzau.zza(zzd.class, zzc);
    }
    
    private zzd() {
    }
    
    @Override // com.google.android.libraries.maps.lv.zzau
    public final Object dynamicMethod(zzau.zzf method, Object obj, Object obj2) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf(this.zzd_3);
            case 1:
                // Stores 1 when obj is non-null and 0 when it is null. For example, passing null
                // makes the next case 0 request return 0 instead of 2.
                this.zzd_3 = (byte) (obj == null ? 0 : 1);
                return null;
            case 2:
                return zzau.zza(zzc, "", new Object[]{"", ""});
            case 3:
                return new zzd();
            case 4:
                return new zzd.zza();
            case 5:
                return zzc;
            case 6:
                // The volatile field is read once into a local and checked again under the class
                // lock, so only one parser is ever published.
                zzcn<zzd> parser = zze;
                if (parser == null) {
                    synchronized (zzd.class) {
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

    public static final class zza extends zzau.zza<zzd, zzd.zza> implements zzcf {
        public zza() {
            super(zzd.zzc);
        }
    }
}
