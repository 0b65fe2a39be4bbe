package com.google.android.libraries.maps.fg;

import common.ValueHolder;

/**
 * Reads the holder on every call, so later changes to its value show through.
 */
final class zzq implements com.google.android.libraries.maps.ij.zzs {
    private final ValueHolder zza;

    public zzq(ValueHolder source) {
        this.zza = source;
    }

    // Ignores its input and yields the held value.
    @Override
    public final Object zza(Object input) {
        return this.zza.value;
    }
}
