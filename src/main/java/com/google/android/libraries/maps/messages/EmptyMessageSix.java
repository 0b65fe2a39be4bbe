/*
 * Declares an empty message whose dynamicMethod answers ordinals 0 to 6 and throws for others. New
 * instances and Builders are made on demand. The default instance is built once in the static
 * block, and the parser once on first request, after which the same parser is reused.
 */
package com.google.android.libraries.maps.messages;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class EmptyMessageSix extends zzau<EmptyMessageSix, EmptyMessageSix.Builder> implements zzcf {
    public static final EmptyMessageSix DEFAULT_INSTANCE;
    private static volatile zzcn<EmptyMessageSix> PARSER;

    private EmptyMessageSix() {
    }

    @Override
    public final Object dynamicMethod(zzau.zzf method, Object obj, Object _obj) {
        // The ordinal of zzau.zzf selects the requested operation.
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                // Allocates a zero-length array so zza gets an empty array, not null.
                Object[] objArr = new Object[0];
                return zza(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new EmptyMessageSix();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                zzcn parser = PARSER;
                // When PARSER is already set, this check is false and the cached parser is
                // returned without locking.
                if (parser == null) {
                    synchronized (EmptyMessageSix.class) {
                        parser = PARSER;

                        if (parser == null) {
                            parser = new zzau.zzc<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }

    }

    public static final class Builder extends zzau.zza<EmptyMessageSix, EmptyMessageSix.Builder> implements zzcf {
        public Builder() {
            // Each Builder starts from the shared default instance made in the static block below.
            super(DEFAULT_INSTANCE);
        }
    }

    static {
        // Runs once, when the class initializes, so DEFAULT_INSTANCE holds a single shared object
        // for the life of the class.
        EmptyMessageSix emptyMessage = new EmptyMessageSix();
        DEFAULT_INSTANCE = emptyMessage;
        zza(EmptyMessageSix.class, emptyMessage);
    }
}
