package com.google.android.libraries.maps.cache3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * The KeyedLoader class holds multiple waiters for a single cache key until a value for that key
 * is put.
 *
 * @param <K> The key type for the cache and the keyed loader.
 * @param <V> The value type for the cache.
 */
public final class KeyedLoader<K, V> {
  private final Map<K, Collection<LoadCallback<K, V>>> waiters = new HashMap<>();

  public final BoundedCache<K, V> cache;

  public KeyedLoader(BoundedCache<K, V> cache) {
    this.cache = cache;
  }

  /**
   * Public method to access the keyed loader. If there is already a value for the given key, it is
   * reported to the waiter immediately; otherwise the waiter is held on a queue until a value is
   * put.
   *
   * @param k The cache key.
   * @param waiter The continuation when a value for {@code k} is available.
   */
  public final void getAsync(K k, LoadCallback<K, V> waiter) {
    V v = cache.get(k);
    if (v != null) {
      waiter.onLoaded(k, v);
      return;
    }

    synchronized (waiters) {
      v = cache.get(k);
      if (v != null) {
        waiter.onLoaded(k, v);
        return;
      }
      Collection<LoadCallback<K, V>> list = waiters.get(k);
      if (list == null) {
        // Created by the first waiter for a key and removed only by put.
        waiters.put(k, list = new ArrayList<>());
      }
      list.add(waiter);
    }
  }

  /**
   * Entry for inserting objects into the keyed loader. Previously waiting requests on the same key
   * are also notified immediately.
   *
   * @param k The cache key.
   * @param v The cache value.
   */
  public final void put(K k, V v) {
    // Stored before waiters are notified, so lookups made during the callbacks already find the
    // value.
    cache.store(k, v);

    synchronized (waiters) {
      if (waiters.containsKey(k)) {
        // Callbacks run while holding the waiters lock; getAsync or put from another thread waits
        // until all have returned.
        for (LoadCallback<K, V> waiter : waiters.get(k)) {
          waiter.onLoaded(k, v);
        }
        // Removed after notifying, so each queued waiter is called once.
        waiters.remove(k);
      }
    }
  }
}
