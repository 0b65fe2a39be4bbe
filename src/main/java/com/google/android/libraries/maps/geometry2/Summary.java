/*
 * Defines a message type holding an int version and a reference to a nested Bounds message, which
 * stays null until assigned since the field has no initializer. dynamicMethod dispatches on the
 * ordinal as Bounds does, including the byte that starts at 2 and becomes 0 or 1 through ordinal
 * 1, and passes a two-string array to zzau.zza.
 */
package com.google.android.libraries.maps.geometry2;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class Summary extends zzau<Summary, Summary.Builder> implements zzcf {
    public static final Summary DEFAULT_INSTANCE = new Summary();
    private static volatile zzcn<Summary> parser;
    public Bounds bounds;
    private byte memoizedIsInitialized = 2;
    public int version;

    private Summary() {
    }

    public static final class Builder extends zzau.zza<Summary, Builder> implements zzcf {
        public Builder() {
            super(Summary.DEFAULT_INSTANCE);
        }
    }

    // Handles the generated-message operations selected by the method ordinal.
    @Override
    public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 1:
                // Stores 0 for a null arg0 and 1 otherwise; the bounds field is not consulted, so
                // a null bounds does not change the result.
                this.memoizedIsInitialized = arg0 == null ? (byte) 0 : 1;
                return null;
            case 2:
                return zzau.zza(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new Summary();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Creates the shared parser once, with double-checked locking.
                zzcn localParser = parser;
                if (localParser == null) {
                    synchronized (Summary.class) {
                        localParser = parser;
                        // Re-checks under the lock so that a parser published by another thread in
                        // the meantime is returned instead of a second one.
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
        // Executes after DEFAULT_INSTANCE is assigned above, so the instance handed to zzau.zza is
        // never null.
        zzau.zza(Summary.class, DEFAULT_INSTANCE);
    }
}
