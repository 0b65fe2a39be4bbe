/*
 * Mutable page sets and version counters that TileCache guards by synchronizing on this object.
 */
package com.google.android.libraries.maps.cache3;

import com.google.android.libraries.maps.cf.TileCoord;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** State required for pending pages. */
final class PendingState {
  public List<TileCoord> pendingList = new ArrayList<>();
  public Set<TileCoord> visibleSet = new HashSet<>();
  public Set<TileCoord> nextSet = new HashSet<>();
  public Set<TileCoord> removedSet = new HashSet<>();
  public long version = 0;
  /**
   * Starts at -1, the value update stores below zoom 14, so a first low-zoom update rebuilds only
   * when dirty is set.
   */
  public long lastVersion = -1;

  public PendingState() {}
}
