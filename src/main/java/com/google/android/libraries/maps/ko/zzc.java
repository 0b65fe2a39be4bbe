package com.google.android.libraries.maps.ko;

import com.google.android.libraries.maps.jx.zzo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * LinkedHashMap in access order that notifies a listener when it evicts its eldest entry
 * beyond the max size.
 */
public class zzc<K, V> extends LinkedHashMap<K, V> {
    /**
     * Called when an entry is evicted from the map.
     */
    public interface zza<K, V> {
        /**
         * Called when an entry is evicted.
         */
        void zzb(V value);
    }

    public zzc(int maxSize, zza<K, V> listener) {
        // Access order makes get() refresh an entry, so the eldest entry is the least recently
        // used.
        super(
                maxSize,
                0.75f,   // the load factor is not tunable.
                true);   // ordered by access.

        this.zza = maxSize;
        this.zzb = zzo.zzb(listener, "listener");
    }

    private final zza<K, V> zzb;
    private final int zza;

    @Override
    public final boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        // At most one entry is evicted per insertion, after the new entry is added, so the map
        // never holds more than maxSize entries. The listener receives only the evicted value.
        boolean evicting = size() > zza;
        if (evicting) {
            eldest.getKey();
            zzb.zzb(eldest.getValue());
        }
        return evicting;
    }
}
