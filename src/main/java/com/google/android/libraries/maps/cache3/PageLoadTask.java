/*
 * Serves one tile key's building entries to the listeners registered for it in
 * IndoorCaches.listenersByKey. On a cache hit the listener list is taken out of the map under the
 * IndoorCaches lock, each listener is called with result 0 outside the lock, and the entries are
 * then indexed. On a miss the indoor tile provider is fetched, and its callback goes through a
 * ResultConverter into a ListenerDispatcher.
 */
package com.google.android.libraries.maps.cache3;

import com.google.android.apps.gmm.map.api.model.TileSpec;
import com.google.android.apps.gmm.map.api.model.TileType;
import com.google.android.libraries.maps.ca.BuildingEntry;
import com.google.android.libraries.maps.cf.TileCoord;
import com.google.android.libraries.maps.cf.TileRequest;
import com.google.android.libraries.maps.ck.PendingTileProvider;
import com.google.android.libraries.maps.tilestore.TileProvider;

import java.util.Collection;
import java.util.List;

/**
 * Loads the entries for one tile key: from the building cache when they are present there,
 * otherwise from the tile provider.
 */
final class PageLoadTask implements Runnable {
  private final IndoorCaches cache;
  private final TileCoord key;

  public PageLoadTask(IndoorCaches cache, TileCoord key) {
    this.cache = cache;
    this.key = key;
  }

  @Override
  public final void run() {
    IndoorCaches cache = this.cache;
    TileCoord key = this.key;

    Collection<BuildingEntry> entries = cache.buildingCache.get(key);
    if (entries != null) {
      List<EntriesListener> listeners;
      synchronized (cache) {
        // Removing the list while holding the lock hands it to this thread alone, so a dispatcher
        // running for the same key cannot take and notify it as well.
        listeners = cache.listenersByKey.remove(key);
      }
      if (listeners != null) {
        for (EntriesListener listener : listeners) {
          listener.onResult(key, 0, entries);
        }
      }
      cache.indexEntries(entries);
      return;
    }

    TileProvider tileProvider = cache.scheduler.getProvider(TileSpec.of(TileType.INDOOR),
        TileRequest.DEFAULT, false);
    // Pending support picks both the fetch call and whether the dispatcher keeps listeners
    // registered across a pending result, code 2.
    boolean deferred = tileProvider instanceof PendingTileProvider
        && ((PendingTileProvider) tileProvider).supportsPending();
    ListenerDispatcher dispatcher = new ListenerDispatcher(cache, deferred);

    ResultConverter converter = new ResultConverter(dispatcher);
    if (deferred) {
      tileProvider.fetchWithPending(key, converter);
    } else {
      tileProvider.fetch(key, converter, false);
    }
  }
}
