/*
 * Pairs a cache key and payload with a slot so entries can be ordered by how recently that slot
 * was accessed.
 */
package com.google.android.libraries.maps.resourcecache;

import com.google.android.libraries.maps.core.Payload;

final class QueueEntry implements Comparable {
  public CacheKey cacheKey;
  public Payload payload;
  private CacheSlot slot;

  public QueueEntry(CacheKey cacheKey, Payload payload, CacheSlot slot) {
    this.cacheKey = cacheKey;
    this.payload = payload;
    this.slot = slot;
  }

  @Override
  public final int compareTo(Object obj) {
    QueueEntry that = (QueueEntry) obj;
    // Smaller access times sort first; for example, 100 against 250 returns a negative value,
    // placing the entry at 100 ahead.
    return Long.valueOf(slot.lastAccessTime).compareTo(
        Long.valueOf(that.slot.lastAccessTime));
  }
}
