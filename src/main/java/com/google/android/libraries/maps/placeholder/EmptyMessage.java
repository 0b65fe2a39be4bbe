/*
 * Defines a message type with no fields: dynamicMethod passes an empty array to zzau.zza, answers
 * ordinal 0 with a constant 1 and ignores ordinal 1, and otherwise returns new instances or
 * builders, the shared default instance, or a parser created once and cached.
 */
package com.google.android.libraries.maps.placeholder;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class EmptyMessage extends zzau<EmptyMessage, EmptyMessage.Builder> implements zzcf {
    /**
     * Created before the static block below runs, and every Builder starts from this object.
     */
    public static final EmptyMessage DEFAULT_INSTANCE = new EmptyMessage();
    private static volatile zzcn<EmptyMessage> parser;

    public static final class Builder extends zzau.zza<EmptyMessage, Builder> implements zzcf {
        public Builder() {
            super(EmptyMessage.DEFAULT_INSTANCE);
        }
    }

    private EmptyMessage() {
    }

    // Handles the generated-message operations selected by the method ordinal.
    @Override
    public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                // Constant 1 because the class has no field holding this byte, so case 1 has
                // nothing to update.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[0];
                return zzau.zza(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new EmptyMessage();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Creates the shared parser once, with double-checked locking.
                zzcn localParser = parser;
                if (localParser == null) {
                    synchronized (EmptyMessage.class) {
                        localParser = parser;
                        if (localParser == null) {
                            // Published only after construction; the volatile field makes that
                            // finished object visible to threads reading it without the lock.
                            localParser = new zzau.zzc<>(DEFAULT_INSTANCE);
                            parser = localParser;
                        }
                    }
                }
                return localParser;
            default:
                // Any ordinal outside 0 to 6 has no operation here and fails instead of returning
                // null.
                throw new UnsupportedOperationException();
        }
    }

    static {
        zzau.zza(EmptyMessage.class, DEFAULT_INSTANCE);
    }
}
