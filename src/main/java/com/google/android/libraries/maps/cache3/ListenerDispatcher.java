package com.google.android.libraries.maps.cache3;

import com.google.android.libraries.maps.ca.BuildingEntry;
import com.google.android.libraries.maps.cf.TileCoord;
import com.google.android.libraries.maps.il.ImmutableList;

import java.util.Collection;
import java.util.List;

/**
 * A callback which stores successful results in the cache and dispatches every result to all
 * listeners waiting on the same key.
 */
final class ListenerDispatcher implements EntriesListener {
  private final IndoorCaches cache;
  private final boolean deferred;
  /**
   * Null until the first final result removes the key's listeners from the map; later calls reuse
   * this list.
   */
  private List<EntriesListener> listeners;

  public ListenerDispatcher(IndoorCaches cache, boolean deferred) {
    this.cache = cache;
    this.deferred = deferred;
    this.listeners = null;
  }

  @Override
  public final void onResult(
      TileCoord key, int result, Collection<BuildingEntry> entries) {
    List<EntriesListener> listeners;
    // Only successful non-null results are stored and indexed, but every result is still
    // dispatched.
    if (result == 0) {
      if (entries != null) {
        cache.buildingCache.store(key, entries);
        cache.indexEntries(entries);
      }
    }
    synchronized (cache) {
      // A pending result keeps the listeners registered for the final result.
      if (deferred && result == 2) {
        listeners = this.listeners == null ? cache.listenersByKey.get(key) : this.listeners;
        if (listeners != null) {
          // Copied so the loop below, outside the lock, never iterates the list that stays
          // registered in the map.
          listeners = ImmutableList.copyOf(listeners);
        }
      } else {
        if (this.listeners == null) {
          // A final result removes the key's listeners once; another final result on this
          // dispatcher reaches the same listeners.
          this.listeners = cache.listenersByKey.remove(key);
        }
        listeners = this.listeners;
      }
    }
    if (listeners != null) {
      for (EntriesListener listener : listeners) {
        listener.onResult(key, result, entries);
      }
    }
  }
}
