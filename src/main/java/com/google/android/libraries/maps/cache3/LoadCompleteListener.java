package com.google.android.libraries.maps.cache3;

import com.google.android.libraries.maps.bm.Viewport;
import com.google.android.libraries.maps.ca.BuildingEntry;
import com.google.android.libraries.maps.cf.TileCoord;
import com.google.android.libraries.maps.ed.Snapshot;

import java.util.Collection;
import java.util.Set;

/**
 * An {@link EntriesListener} which stores successfully loaded entries in the
 * {@link IndoorOverlayManager} and refreshes its selection, as long as the snapshot this listener
 * was created for is still the current one.
 */
final class LoadCompleteListener implements EntriesListener {
  private final IndoorOverlayManager cache;
  private final Snapshot level;
  private final Viewport viewport;

  public LoadCompleteListener(IndoorOverlayManager cache, Snapshot level,
      Viewport viewport) {
    this.cache = cache;
    this.level = level;
    this.viewport = viewport;
  }

  @Override
  public final void onResult(
      TileCoord key, int result, Collection<BuildingEntry> entries) {
    // Results for a snapshot that is no longer the manager's current one (reference comparison)
    // are dropped, so stale entries never reach it.
    if (level != cache.cachedSnapshot) {
      return;
    }
    // Only result 0 carries entries; failure and pending codes change nothing.
    if (result != 0) {
      return;
    }
    if (entries == null) {
      return;
    }
    Set<BuildingEntry> visible;
    BuildingEntry selected;
    synchronized (cache) {
      cache.entriesByKey.put(key, entries);
      cache.needsRefresh = true;
      selected = cache.swapSelected(cache.findNearestEntry(viewport));
      visible = cache.computeVisibleEntries();
    }

    // Applied outside the cache lock with the values captured under it.
    cache.applySelection(selected, visible);
  }
}
