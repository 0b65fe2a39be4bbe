/*
 * Collects response body chunks in arrival order. zzi later flips them and joins them into one
 * buffer.
 */
package com.google.android.libraries.maps.streaming;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

final class zzg {
    public final List<ByteBuffer> zza = new ArrayList();

    public final void zza(ByteBuffer chunk) {
        zza.add(chunk);
    }

    public zzg() {
    }
}
