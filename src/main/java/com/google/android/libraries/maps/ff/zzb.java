/*
 * Defines a message type built on zzau with an int field and a zzp field that starts at zzp.zza. A
 * default instance is registered with zzau when the class loads, the nested builder starts from
 * it, and dynamicMethod answers zzau's requests by ordinal.
 */
package com.google.android.libraries.maps.ff;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.lv.zzp;

public final class zzb extends zzau<zzb, zzb.zza> implements zzcf {
    public static final zzb zzc = new zzb();
    private static volatile zzcn<zzb> zzd;
    public int zza;
    /**
     * Each new instance starts with the shared zzp.zza constant rather than creating its own
     * value.
     */
    public zzp zzb_5 = zzp.zza;

    static {
        zzau.zza(zzb.class, zzc);
    }

    public static final class zza extends zzau.zza<zzb, zzb.zza> implements zzcf {
        public zza() {
            super(zzb.zzc);
        }
    }

    private zzb() {
    }

    @Override
    public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
        // Ordinals outside 0 to 6 throw UnsupportedOperationException.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return zzau.zza(zzc, "", new Object[]{"", ""});
            case 3:
                return new zzb();
            case 4:
                return new zzb.zza();
            case 5:
                return zzc;
            case 6:
                // Read once from the volatile field; the class lock and the second null check
                // ensure only one parser is created and stored.
                zzcn<zzb> parser = zzd;
                if (parser == null) {
                    synchronized (zzb.class) {
                        parser = zzd;
                        if (parser == null) {
                            parser = new zzau.zzc<>(zzc);
                            zzd = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
