/*
 * An LRU cache that counts its capacity in bytes rather than in entries. Each value is a zzy whose
 * zza field holds a Bitmap, String or byte array, and sizeOf reports that payload's byte size, so
 * maxSize must be given in bytes.
 */
package com.google.android.libraries.maps.jz;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

import com.google.android.libraries.maps.a.zzy;

final class zzj extends LruCache {
    public zzj(int maxSize) {
        super(maxSize);
    }

    // Measures cached entries by their approximate size in bytes.
    @Override
    public final int sizeOf(Object key, Object value) {
        zzy entry = (zzy) value;
        Object v = entry.zza;

        if (v instanceof Bitmap) {
            Bitmap bm = (Bitmap) v;

            int bytesPerRow = bm.getRowBytes();
            int rowCount = bm.getHeight();

            // A bitmap with 1024 row bytes and 256 rows counts as 262144.
            return bytesPerRow * rowCount;
        } else if (v instanceof String) {
            // Counts encoded bytes in the platform default charset, not characters.
            return ((String) v).getBytes().length;
        } else if (v instanceof byte[]) {
            return ((byte[]) v).length;
        } else {
            // Putting any other payload type fails here, because LruCache calls sizeOf on
            // insertion.
            throw new IllegalStateException("LruCache does not have a sizeOf implementation for: " + String.valueOf(entry.zza));
        }
    }
}
