/*
 * Caches a loaded value behind a SoftReference, so the garbage collector may drop it under memory
 * pressure. Subclasses supply zza() to produce the value, and callers use zzb(), which reloads the
 * value after collection.
 */
package com.google.android.libraries.maps.cs;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

public abstract class zzd<T> {
    private Reference<T> zza;

    public abstract T zza();

    /**
     * A null reference means nothing has been loaded yet and is treated like a collected value.
     */
    private static <V> V zza(Reference<V> reference) {
        if (reference == null) {
            return null;
        }
        return reference.get();
    }

    // Returns the softly cached value, loading it again once it has been collected.
    public T zzb() {
        T cached = zza(this.zza);
        if (cached != null) {
            return cached;
        }
        // The check is repeated under the lock so that threads racing here load the value only
        // once.
        synchronized (this) {
            T cachedAgain = zza(this.zza);
            if (cachedAgain != null) {
                return cachedAgain;
            }
            T loaded = zza();
            // A null result is not cached, so the next call tries zza() again.
            if (loaded == null) {
                return null;
            }
            this.zza = new SoftReference<>(loaded);
            return loaded;
        }
    }
}
