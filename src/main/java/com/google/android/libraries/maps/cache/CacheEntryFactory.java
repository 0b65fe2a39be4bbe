/*
 * Creates cache entries that share the one CacheStorage given at construction, either a
 * DefaultCacheEntry sized by capacity, maxSize and two CacheTtl values or a KeyedCacheEntry bound
 * to a single CacheKey.
 */
package com.google.android.libraries.maps.cache;

import com.google.android.libraries.maps.caching.CacheKey;
import com.google.android.libraries.maps.caching.CacheTtl;
import com.google.android.libraries.maps.storage.CacheStorage;

public final class CacheEntryFactory {
  private final CacheStorage cacheStorage;

  public final CacheEntry newCacheEntry(int capacity, int maxSize, CacheTtl ttl, CacheTtl idle) {
    return new DefaultCacheEntry(cacheStorage, capacity, maxSize, ttl, idle);
  }

  public final CacheEntry newKeyedCacheEntry(CacheKey key) {
    return new KeyedCacheEntry(cacheStorage, key);
  }

  public CacheEntryFactory(CacheStorage cacheStorage) {
    this.cacheStorage = cacheStorage;
  }
}
