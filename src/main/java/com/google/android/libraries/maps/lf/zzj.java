/*
 * Defines a message with two int fields and a one-constant enum, SPOTLIGHT_POI, numbered 1. When
 * dynamicMethod builds the message info it loads the enum and passes zzm's verifier, which accepts
 * only 1. Dispatch by ordinal, the default instance registered at class load, builders that start
 * from it, and the lazily built parser follow the same pattern as the package's other messages.
 */
package com.google.android.libraries.maps.lf;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzay;
import com.google.android.libraries.maps.lv.zzba;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzj extends zzau<zzj, zzj.zzb> implements zzcf {
    public static final zzj zzc = new zzj();
    private static volatile zzcn<zzj> zzd;
    public int zza_5;
    /**
     * Starts at 1 rather than 0. That is the only number zzj.zza.zza maps to a constant, so
     * zzj.zza.zza(zzb) on a fresh instance yields SPOTLIGHT_POI.
     */
    public int zzb = 1;

    static {
        zzau.zza(zzj.class, zzc);
    }
    
    private zzj() {
    }

    @Override // com.google.android.libraries.maps.lv.zzau
    public final Object dynamicMethod(zzau.zzf method, Object obj, Object obj2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                // Loads the enum class before the message info is built.
                zzj.zza spotlightType = zzj.zza.SPOTLIGHT_POI;
                // The verifier passed alongside the message info reports true only for the number
                // 1.
                return zzau.zza(zzc, "", new Object[]{"", "", zzm.zza_6});
            }
            case 3:
                return new zzj();
            case 4:
                return new zzj.zzb();
            case 5:
                return zzc;
            case 6:
                // The volatile field is read once, then checked again under the class lock, so
                // only one parser is published.
                zzcn<zzj> parser = zzd;
                if (parser == null) {
                    synchronized (zzj.class) {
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

    public static final class zzb extends zzau.zza<zzj, zzj.zzb> implements zzcf {
        public zzb() {
            super(zzj.zzc);
        }
    }

    public enum zza implements zzay {
        SPOTLIGHT_POI(1);
        
        /**
         * This holds the number in parentheses, 1, while the ordinal of SPOTLIGHT_POI is 0.
         */
        private final int zzb;

        @Override // com.google.android.libraries.maps.lv.zzay
        public final int getNumber() {
            return this.zzb;
        }

        @Override // java.lang.Object
        public final String toString() {
            // The result joins the class name, the identity hash in hex, the number and the name,
            // e.g. "<…$zza@… number=1 name=SPOTLIGHT_POI>".
            return "<" + zzj.zza.class.getName() + '@' + Integer.toHexString(System.identityHashCode(this)) + " number=" + getNumber() + " name=" + name() + '>';
        }

        /**
         * Any number other than 1, such as 0 or 2, gives null.
         */
        public static zzj.zza zza(int i) {
            if (i != 1) {
                return null;
            }
            return SPOTLIGHT_POI;
        }

        /**
         * Returns zzm's verifier, which checks a number by calling zza(int) above.
         */
        public static zzba zza() {
            return zzm.zza_6;
        }

        private zza(int i) {
            this.zzb = i;
        }
    }
}
