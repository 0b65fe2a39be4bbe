/*
 * Defines a message with two int fields, a field holding the nested zzc message, and an enum of
 * map view kinds numbered 0 to 9. dynamicMethod answers each request by ordinal. When it builds
 * the message info it first loads the enum, then passes zzc's verifier, which accepts exactly the
 * numbers the enum's lookup maps. The nested zzc type is a message with no fields that has its own
 * default instance, builder and lazily built parser. Builders of both types start from their
 * default instances.
 */
package com.google.android.libraries.maps.lf;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzay;
import com.google.android.libraries.maps.lv.zzba;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzb extends zzau<zzb, zzb.zzb_2> implements zzcf {
    /**
     * This is assigned before the static block runs, so the registration call receives a non-null
     * default instance.
     */
    public static final zzb zzd = new zzb();
    private static volatile zzcn<zzb> zze;
    public int zza_5;
    public int zzb_5;
    /**
     * A fresh instance leaves this field null, because the private constructor sets nothing.
     */
    public zzb.zzc zzc_3;

    static {
        zzau.zza(zzb.class, zzd);
    }
    
    private zzb() {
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
                zzb.zza searchResultsType = zzb.zza.MAP_SEARCH_RESULTS;
                // The verifier passed here reports true only for 0 through 9, the numbers
                // zzb.zza.zza maps to constants.
                return zzau.zza(zzd, "", new Object[]{"", "", com.google.android.libraries.maps.lf.zzc.zza_6, ""});
            }
            case 3:
                return new zzb();
            case 4:
                return new zzb_2();
            case 5:
                return zzd;
            case 6:
                // The volatile field is read once, then checked again under the class lock, so at
                // most one parser is created and published.
                zzcn<zzb> parser = zze;
                if (parser == null) {
                    synchronized (zzb.class) {
                        parser = zze;
                        if (parser == null) {
                            parser = new zzau.zzc<>(zzd);
                            zze = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class zzb_2 extends zzau.zza<zzb, zzb_2> implements zzcf {
        public zzb_2() {
            super(zzb.zzd);
        }
    }

    public static final class zzc extends zzau<zzb.zzc, zzb.zzc.zza> implements zzcf {
        /**
         * The nested type's default instance is created before its own static block registers it.
         */
        public static final zzb.zzc zza = new zzb.zzc();
        private static volatile zzcn<zzb.zzc> zzb_5;

        static {
            zzau.zza(zzb.zzc.class, zza);
        }
        
        private zzc() {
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
                    return new zzb.zzc();
                case 4:
                    return new zzb.zzc.zza();
                case 5:
                    return zza;
                case 6:
                    // This uses the same double-checked locking as the outer class, with its own
                    // volatile field and class lock.
                    zzcn<zzb.zzc> parser = zzb_5;
                    if (parser == null) {
                        synchronized (zzb.zzc.class) {
                            parser = zzb_5;
                            if (parser == null) {
                                parser = new zzau.zzc<>(zza);
                                zzb_5 = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class zza extends zzau.zza<zzb.zzc, zzb.zzc.zza> implements zzcf {
            public zza() {
                super(zzb.zzc.zza);
            }
        }
    }

    /**
     * The constants are declared out of numeric order: MAP_DIRECTIONS (7) and MAP_HOTEL_SETS (9)
     * come before MAP_SEARCH_RESULTS (6). So ordinal() and getNumber() differ; for example,
     * MAP_SEARCH_RESULTS has ordinal 8 but number 6.
     */
    public enum zza implements zzay {
        MAP_STANDARD(0),
        MAP_GMM_ONE_THIRD_LIST_VIEW(1),
        MAP_COMMUTE(2),
        MAP_LU_NAVIGATIONAL(3),
        MAP_RICHLIST(4),
        MAP_RICHLIST_HOTELS(5),
        MAP_DIRECTIONS(7),
        MAP_HOTEL_SETS(9),
        MAP_SEARCH_RESULTS(6),
        MAP_TACTILE_HOTELS(8);
        
        /**
         * This holds the number given in parentheses at each constant, not its position in the
         * declaration.
         */
        private final int zzk;

        @Override // com.google.android.libraries.maps.lv.zzay
        public final int getNumber() {
            return this.zzk;
        }

        @Override // java.lang.Object
        public final String toString() {
            // The result joins the class name, the identity hash in hex, the number and the name,
            // e.g. "<…$zza@… number=6 name=MAP_SEARCH_RESULTS>". The hash part varies from run to
            // run.
            return "<" + zzb.zza.class.getName() + '@' + Integer.toHexString(System.identityHashCode(this)) + " number=" + getNumber() + " name=" + name() + '>';
        }

        /**
         * A switch on the number finds the constant, because values()[i] would go by ordinal and
         * return the wrong constant. For example, zza(6) gives MAP_SEARCH_RESULTS, while zza(10)
         * or zza(-1) gives null.
         */
        public static zzb.zza zza(int i) {
            switch (i) {
                case 0:
                    return MAP_STANDARD;
                case 1:
                    return MAP_GMM_ONE_THIRD_LIST_VIEW;
                case 2:
                    return MAP_COMMUTE;
                case 3:
                    return MAP_LU_NAVIGATIONAL;
                case 4:
                    return MAP_RICHLIST;
                case 5:
                    return MAP_RICHLIST_HOTELS;
                case 6:
                    return MAP_SEARCH_RESULTS;
                case 7:
                    return MAP_DIRECTIONS;
                case 8:
                    return MAP_TACTILE_HOTELS;
                case 9:
                    return MAP_HOTEL_SETS;
                default:
                    return null;
            }
        }

        /**
         * Returns the shared zzc verifier, which checks a number by calling back into zza(int)
         * above.
         */
        public static zzba zza() {
            return com.google.android.libraries.maps.lf.zzc.zza_6;
        }

        private zza(int i) {
            this.zzk = i;
        }
    }
}
