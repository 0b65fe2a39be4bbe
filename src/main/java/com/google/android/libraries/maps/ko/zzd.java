/*
 * Stores values under three int keys as nested HashMaps, keyed first by key1, then key2, then
 * key3. The put method creates the inner maps as needed and the get method walks the same levels,
 * so both share the public outer map.
 */
package com.google.android.libraries.maps.ko;

import com.google.android.libraries.maps.jx.zzo;
import com.google.android.libraries.maps.jx.zzp;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Map from three int keys to a value.
 */
public final class zzd<T> {
    /**
     * Returns null as soon as any level is missing, so a partial path such as an existing key1
     * with an unknown key2 reads as absent.
     */
    public T zza(int key1, int key2, int key3) {
        HashMap<Integer, HashMap<Integer, T>> level2 = zza.get(key1);
        if (level2 == null) {
            return null;
        }
        HashMap<Integer, T> level3 = level2.get(key2);
        if (level3 == null) {
            return null;
        }
        return level3.get(key3);
    }

    public void zza(int key1, int key2, int key3, T value) {
        zzo.zzb(value != null, "value for [%s,%s,%s] cannot be <null>",
                key1, key2, key3);

        // On an empty map, putting at [1,2,3] creates one map for key1 and one for key2 before
        // storing.
        HashMap<Integer, HashMap<Integer, T>> level2 = zza.get(key1);
        if (level2 == null) {
            level2 = new HashMap<>();
            zza.put(key1, level2);
        }
        HashMap<Integer, T> level3 = level2.get(key2);
        if (level3 == null) {
            level3 = new HashMap<>();
            level2.put(key2, level3);
        }
        // A second put at the same three keys replaces the earlier value.
        level3.put(key3, value);
    }

    @Override
    public boolean equals(Object that) {
        if (that == this) {
            return true;
        }
        if (!(that instanceof zzd)) {
            return false;
        }

        zzd other = (zzd) that;
        // Equality covers the entire nested structure, so two instances holding the same triples
        // and values are equal.
        return zzp.zza(zza, other.zza);
    }

    @Override
    public int hashCode() {
        Object[] objects = {zza};
        return Arrays.hashCode(objects);
    }

    @Override
    public String toString() {
        return String.valueOf(zza);
    }

    public final HashMap<Integer,HashMap<Integer,HashMap<Integer,T>>> zza = new HashMap<>();
}
