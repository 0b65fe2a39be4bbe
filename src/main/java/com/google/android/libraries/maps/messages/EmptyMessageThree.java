/*
 * Declares a message type with no fields. Its dynamicMethod dispatches ordinals 0 to 6 to a
 * constant, a new instance, a new Builder, DEFAULT_INSTANCE or a cached parser, and the parser is
 * made on first use under the class lock. The static block prepares DEFAULT_INSTANCE before
 * anything can ask for it.
 */
package com.google.android.libraries.maps.messages;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class EmptyMessageThree extends zzau<EmptyMessageThree, EmptyMessageThree.Builder> implements zzcf {
    public static final EmptyMessageThree DEFAULT_INSTANCE;
    private static volatile zzcn<EmptyMessageThree> PARSER;

    private EmptyMessageThree() {
    }

    @Override
    public final Object dynamicMethod(zzau.zzf method, Object obj, Object _obj) {
        // The ordinal of zzau.zzf selects the requested operation.
        switch (method.ordinal()) {
            case 0:
                // Fixed answer of 1 for every instance.
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                Object[] objArr = new Object[0];
                return zza(DEFAULT_INSTANCE, "", objArr);
            case 3:
                // A distinct blank object; changes to it do not touch DEFAULT_INSTANCE.
                return new EmptyMessageThree();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                zzcn parser = PARSER;
                if (parser == null) {
                    synchronized (EmptyMessageThree.class) {
                        parser = PARSER;
                        // Second check under the monitor: if another thread has just stored a
                        // parser, this one returns it instead of creating another.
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

    public static final class Builder extends zzau.zza<EmptyMessageThree, EmptyMessageThree.Builder> implements zzcf {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    static {
        // Assigned once here; case 5 and every Builder rely on this same object.
        EmptyMessageThree emptyMessage = new EmptyMessageThree();
        DEFAULT_INSTANCE = emptyMessage;
        zza(EmptyMessageThree.class, emptyMessage);
    }
}
