/*
 * Holds one cached resource together with its pin and lock counts and last access time, used for
 * eviction ordering.
 */
package com.google.android.libraries.maps.resourcecache;

import com.google.android.libraries.maps.resources.Resource;

final class CacheSlot {
  public Resource resource;
  public int pinCount;
  public int lockCount;
  public long lastAccessTime;

  /**
   * Copies all four fields, so the copy starts with the same counts and access time.
   */
  public CacheSlot(CacheSlot other) {
    resource = other.resource;
    pinCount = other.pinCount;
    lockCount = other.lockCount;
    lastAccessTime = other.lastAccessTime;
  }

  /**
   * A new slot starts with no pins or locks.
   */
  public CacheSlot(Resource resource, long lastAccessTime) {
    this.resource = resource;
    this.pinCount = 0;
    this.lockCount = 0;
    this.lastAccessTime = lastAccessTime;
  }
}
