/*
 * Tracks slots in a bounded cache keyed by payload. When an entry is removed, it returns that
 * slot's pin and lock counts to the owning statistics. Slots still holding a resource are reset
 * and collected in pending.
 */
package com.google.android.libraries.maps.resourcecache;

import com.google.android.libraries.maps.cache.BoundedCache;
import com.google.android.libraries.maps.core.Payload;

import java.util.ArrayList;
import java.util.List;

final class SlotEvictor extends BoundedCache {
  public final CacheStats owner;
  public final List<CacheSlot> pending;

  public final void addSlot(CacheSlot cacheSlot) {
    pending.add(cacheSlot);
  }

  @Override
  public final void onEntryRemoved(Object payload, Object obj) {
    Payload tid = (Payload) payload;
    CacheSlot slot = (CacheSlot) obj;
    CacheStats.releasePins(owner, slot.pinCount);
    CacheStats.releaseLocks(owner, slot.lockCount);
    // Slots that still hold a resource are reset and kept for reuse.
    if (slot.resource != null) {
      slot.pinCount = 0;
      slot.lockCount = 0;
      // The slot stops counting as loaded even though its resource is kept for reuse.
      owner.loadedCount--;
      addSlot(slot);
    }
  }

  public SlotEvictor(CacheStats owner) {
    // The capacity passed to the base cache is Integer.MAX_VALUE.
    super(Integer.MAX_VALUE, null, null, null);
    this.pending = new ArrayList();
    this.owner = owner;
  }
}
