/*
 * Defines a message type holding an int version and a map from String keys to nested CacheEntry
 * messages, with CacheEntry itself declaring no fields. Both classes route their operations
 * through dynamicMethod, which picks a result by the ordinal of the zzau.zzf argument: a constant
 * byte, a no-op, a call to zzau.zza with the default instance and an object array, a fresh
 * instance, a fresh Builder, the shared default instance, or a parser built once and cached in a
 * static field. Each static block hands its class and default instance to zzau.zza, and each
 * Builder starts from that same default instance.
 */
package com.google.android.libraries.maps.cachesnapshot;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzbv;
import com.google.android.libraries.maps.lv.zzbx;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.lv.zzef;

public final class CacheSnapshot extends zzau<CacheSnapshot, CacheSnapshot.Builder> implements zzcf {
    public static final CacheSnapshot DEFAULT_INSTANCE = new CacheSnapshot();
    private static volatile zzcn<CacheSnapshot> parser;
    /**
     * Starts as the static zzbx.zzb value, so every instance made by the private constructor holds
     * that same object until the field is reassigned.
     */
    public zzbx<String, CacheEntry> entries = zzbx.zzb;
    public int version;

    public static final class MapDefaults {
        /**
         * Pairs the STRING key kind and its default key with the MESSAGE value kind, whose default
         * is CacheEntry.DEFAULT_INSTANCE; case 2 of dynamicMethod passes this object on.
         */
        public static final zzbv<String, CacheEntry> DEFAULTS = zzbv.zza(zzef.STRING, "", zzef.MESSAGE, CacheEntry.DEFAULT_INSTANCE);
    }

    public static final class CacheEntry extends zzau<CacheEntry, CacheEntry.Builder> implements zzcf {
        public static final CacheEntry DEFAULT_INSTANCE = new CacheEntry();
        private static volatile zzcn<CacheEntry> parser;

        public static final class Builder extends zzau.zza<CacheEntry, Builder> implements zzcf {
            public Builder() {
                super(CacheEntry.DEFAULT_INSTANCE);
            }
        }

        private CacheEntry() {
        }

        // Handles the generated-message operations selected by the method ordinal.
        @Override
        public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    // Returns the constant 1 because CacheEntry has no field to store this byte
                    // in, which is also why case 1 ignores its arguments.
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    Object[] objects = new Object[0];
                    return zzau.zza(DEFAULT_INSTANCE, "", objects);
                case 3:
                    return new CacheEntry();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    // Creates the shared parser once, with double-checked locking.
                    zzcn localParser = parser;
                    if (localParser == null) {
                        synchronized (CacheEntry.class) {
                            // Re-reads inside the lock because another thread may have set the
                            // parser between the unlocked check and entering the monitor; without
                            // it two parsers could be built.
                            localParser = parser;
                            if (localParser == null) {
                                localParser = new zzau.zzc<>(DEFAULT_INSTANCE);
                                parser = localParser;
                            }
                        }
                    }
                    return localParser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // Runs after DEFAULT_INSTANCE is assigned above, since Java runs static initializers
            // in textual order, so zzau.zza never receives null here.
            zzau.zza(CacheEntry.class, DEFAULT_INSTANCE);
        }
    }

    private CacheSnapshot() {
    }

    // Handles the generated-message operations selected by the method ordinal.
    @Override
    public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // MapDefaults.DEFAULTS is the only non-string element, carrying the key and value
                // kinds and defaults of the entries map.
                return zzau.zza(DEFAULT_INSTANCE, "", new Object[]{"", "", MapDefaults.DEFAULTS});
            case 3:
                return new CacheSnapshot();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Creates the shared parser once, with double-checked locking.
                zzcn localParser = parser;
                if (localParser == null) {
                    synchronized (CacheSnapshot.class) {
                        localParser = parser;
                        if (localParser == null) {
                            localParser = new zzau.zzc<>(DEFAULT_INSTANCE);
                            // Assigned only after construction; because the field is volatile,
                            // threads taking the unlocked path see a fully built parser.
                            parser = localParser;
                        }
                    }
                }
                return localParser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        zzau.zza(CacheSnapshot.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends zzau.zza<CacheSnapshot, Builder> implements zzcf {
        public Builder() {
            // Reading CacheSnapshot.DEFAULT_INSTANCE forces CacheSnapshot's static initialization
            // first, so the default instance exists before a Builder is based on it.
            super(CacheSnapshot.DEFAULT_INSTANCE);
        }
    }
}
