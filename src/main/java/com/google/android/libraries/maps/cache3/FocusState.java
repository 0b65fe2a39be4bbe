package com.google.android.libraries.maps.cache3;

import com.google.android.apps.gmm.map.api.model.FeatureId;
import com.google.android.libraries.maps.ca.Building;
import com.google.android.libraries.maps.ca.BuildingEntry;
import com.google.android.libraries.maps.ca.Level;
import com.google.android.libraries.maps.cache.CacheType;
import com.google.android.libraries.maps.cache.MemoryCache;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the focused building, the known building entries and the level selected for each
 * building.
 */
public final class FocusState {
  public Building focused;

  /**
   * Building entries that TileCache iterates under its lock; copy-on-write iterators see a
   * snapshot unaffected by concurrent adds.
   */
  public final Collection<BuildingEntry> listeners =
      new CopyOnWriteArrayList<>();
  /**
   * Level selection keyed by building origin, bounded by the memory cache with size 50.
   */
  public final MemoryCache<FeatureId, LevelSelection> cache = new MemoryCache<>(
          50, CacheType.INDOOR_ACTIVE_LEVELS, null, null);

  @Override
  public final String toString() {
    return String.format("[focused: %s]", focused);
  }

  /**
   * Resolves the focus for an input building - either to an explicitly selected level, to the
   * default level when nothing is selected, or to null when the selection has no level.
   *
   * @param building The building for which focus should be resolved.
   * @return the focused level as determined by the focus state.
   */
  public final Level resolveFocus(Building building) {
    if (building == null) {
      return null;
    }

    LevelSelection info = cache.get(building.origin);
    // A building with no stored selection falls back to its default level, which may differ from
    // an explicit choice.
    if (info == null) {
      return building.getDefaultLevel();
    }

    int levelIndex = info.levelIndex;
    // A stored index of -1 means the selection explicitly has no level, so null is returned
    // instead of the default.
    return levelIndex == -1 ? null : building.getLevel(levelIndex);
  }
}
