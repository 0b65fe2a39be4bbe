/*
 * Defines a message type built on zzau that holds a list of nested zzb entries, each with an int
 * and two strings. Each of the two classes keeps one default instance, registered with zzau in a
 * static block, and a builder that starts from it. zzau calls dynamicMethod with an operation
 * whose ordinal picks what to return: new instances, builders, the default, or a parser. The
 * parser is created on its first request and then shared.
 */
package com.google.android.libraries.maps.ff;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzbg;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.lv.zzcr;

public final class zza extends zzau<zza, zza.zza_2> implements zzcf {
    /**
     * Created when the class loads and handed to zzau.zza in the static block; the builder and the
     * parser are both seeded from it.
     */
    public static final com.google.android.libraries.maps.ff.zza zzb_5 = new com.google.android.libraries.maps.ff.zza();
    /**
     * Volatile so the double-checked creation in case 6 publishes a fully built parser to other
     * threads.
     */
    private static volatile zzcn<com.google.android.libraries.maps.ff.zza> zzc;
    /**
     * Each new instance starts out holding the shared zzcr.zzb list object, cast through the raw
     * zzbg type to fit the zzb element type.
     */
    public zzbg<zzb> zza_5 = (zzbg<zzb>) (zzbg) zzcr.zzb;

    static {
        zzau.zza(com.google.android.libraries.maps.ff.zza.class, zzb_5);
    }

    /**
     * Starts from the default instance, so building without changes gives an instance equal to
     * that default.
     */
    public static final class zza_2 extends zzau.zza<com.google.android.libraries.maps.ff.zza, zza_2> implements zzcf {
        public zza_2() {
            super(com.google.android.libraries.maps.ff.zza.zzb_5);
        }
    }

    public static final class zzb extends zzau<com.google.android.libraries.maps.ff.zza.zzb, com.google.android.libraries.maps.ff.zza.zzb.zza_2> implements zzcf {
        public static final com.google.android.libraries.maps.ff.zza.zzb zzd = new com.google.android.libraries.maps.ff.zza.zzb();
        private static volatile zzcn<com.google.android.libraries.maps.ff.zza.zzb> zze;
        public int zza_5;
        public String zzb_5 = "";
        public String zzc = "";

        static {
            zzau.zza(com.google.android.libraries.maps.ff.zza.zzb.class, zzd);
        }

        public static final class zza_2 extends zzau.zza<com.google.android.libraries.maps.ff.zza.zzb, zza_2> implements zzcf {
            public zza_2() {
                super(com.google.android.libraries.maps.ff.zza.zzb.zzd);
            }
        }

        /**
         * Private, so instances come only from the static default and from case 3 of
         * dynamicMethod.
         */
        private zzb() {
        }

        @Override
        public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
            // Ordinals 0 to 6 each map to one result; any other ordinal throws
            // UnsupportedOperationException.
            switch (method.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    return zzau.zza(zzd, "", new Object[]{"", "", ""});
                case 3:
                    return new com.google.android.libraries.maps.ff.zza.zzb();
                case 4:
                    return new zza_2();
                case 5:
                    return zzd;
                case 6:
                    // The volatile field is read once into a local; only when that is null does it
                    // lock the class and check again, so concurrent first calls create one parser
                    // between them.
                    zzcn<com.google.android.libraries.maps.ff.zza.zzb> parser = zze;
                    if (parser == null) {
                        synchronized (com.google.android.libraries.maps.ff.zza.zzb.class) {
                            parser = zze;
                            if (parser == null) {
                                // Built from the default instance, which acts as the template for
                                // the messages it produces.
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
    }

    /**
     * Private, so outside code gets instances through zzb_5, case 3 or the builder rather than by
     * construction.
     */
    private zza() {
    }

    @Override
    public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Unlike the nested type, this descriptor array also hands zzau the nested class
                // zzb, the element type of the list field.
                return zzau.zza(zzb_5, "", new Object[]{"", zzb.class});
            case 3:
                return new com.google.android.libraries.maps.ff.zza();
            case 4:
                return new zza_2();
            case 5:
                return zzb_5;
            case 6:
                // Same double-checked pattern as the nested type, locking on this outer class
                // instead.
                zzcn<com.google.android.libraries.maps.ff.zza> parser = zzc;
                if (parser == null) {
                    synchronized (com.google.android.libraries.maps.ff.zza.class) {
                        parser = zzc;
                        if (parser == null) {
                            parser = new zzau.zzc<>(zzb_5);
                            zzc = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
