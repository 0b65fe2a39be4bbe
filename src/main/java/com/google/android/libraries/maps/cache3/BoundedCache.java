package com.google.android.libraries.maps.cache3;

import com.google.android.libraries.maps.cache.CacheManager;
import com.google.android.libraries.maps.cache.CacheType;
import com.google.android.libraries.maps.cache.MemoryCache;
import com.google.android.libraries.maps.il.EmptyCollections;
import com.google.android.libraries.maps.il.ImmutableList;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * The BoundedCache keeps values handed to {@link #put} only for keys in the allowed set.  When a
 * new allowed set is provided, elements outside that set are additionally purged from the
 * {@code values} map.
 */
public final class BoundedCache<K, V> extends MemoryCache<K, V> {
  /**
   * Empty until setAllowed, so put keeps nothing in values before then.
   */
  private Collection<K> allowed = (Collection<K>) EmptyCollections.EMPTY;
  private final Map<K, V> values = new HashMap<>();

  public BoundedCache(
      int sizeInKilobytes,
      CacheType sizingPolicy,
      CacheManager cacheManager) {
    super(sizeInKilobytes, sizingPolicy, null, cacheManager);
  }

  @Override
  public final synchronized V get(K k) {
    // The memory cache is consulted first; values is only a fallback.
    V v = super.get(k);
    if (v != null) {
      return v;
    }
    return values.get(k);
  }

  @Override
  public final synchronized void clear() {
    // Emptying the allowed set purges values before the memory cache is cleared.
    setAllowed(ImmutableList.of());
    super.clear();
  }

  @Override
  public final synchronized void put(K k, V v) {
    // put only fills values; keys outside the allowed set are dropped without notice.
    if (allowed.contains(k)) {
      values.put(k, v);
    }
  }

  /**
   * Set the set of keys that are allowed to be kept in the {@code values} map.  Values for other
   * keys will not be stored there, and values already stored for keys outside the new set are
   * purged.
   *
   * @param set The new set of allowed cache entries.
   */
  public final synchronized void setAllowed(Collection<K> set) {
    allowed = set;
    // Removing from the key set view removes the entries. For example, values {a,b,c} with new set
    // {b,d} keeps only b.
    values.keySet().retainAll(allowed);
  }
}
