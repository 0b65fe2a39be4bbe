package com.google.android.libraries.maps.cache3;

import com.google.android.apps.gmm.map.api.model.Bounds;
import com.google.android.apps.gmm.map.api.model.TileType;
import com.google.android.apps.gmm.map.api.model.WorldPoint;
import com.google.android.libraries.maps.bm.Viewport;
import com.google.android.libraries.maps.ca.Building;
import com.google.android.libraries.maps.ca.BuildingEntry;
import com.google.android.libraries.maps.ca.Level;
import com.google.android.libraries.maps.cd.TileCoverage;
import com.google.android.libraries.maps.cf.TileConfigSource;
import com.google.android.libraries.maps.cf.TileCoord;

import java.util.Collection;
import java.util.List;

/**
 * A {@link TileCoverage} which delegates to another one and additionally derives, from the
 * current {@link FocusState}, the indoor level pages to show, to load next and to drop.
 */
public final class TileCache implements TileCoverage {
  /**
   * Forces the next update to recompute even when the delegate's version is unchanged; update
   * clears it.
   */
  public volatile boolean dirty;

  private final TileCoverage delegate;
  private final TileConfigSource tileSource;

  /**
   * Guards focusState and its contents. In update it is always taken inside the state monitor, so
   * the order is state, then lock.
   */
  public final Object lock = new Object();
  public FocusState focusState;

  /**
   * Scratch bounds reused for every covered tile, touched only while holding state.
   */
  private final Bounds bounds = new Bounds(new WorldPoint(), new WorldPoint());
  private final PendingState state = new PendingState();

  public TileCache(TileCoverage delegate, TileConfigSource tileSource) {
    this.delegate = delegate;
    this.tileSource = tileSource;
  }

  private static TileCoord toPage(TileCoord coord, Level level) {
    return coord.withLevel(level.levelId);
  }

  @Override
  public final float getScale(WorldPoint point) {
    return delegate.getScale(point);
  }

  @Override
  public final List<TileCoord> getChildren(TileCoord key, WorldPoint point) {
    return delegate.getChildren(key, point);
  }

  /**
   * Copies the pages of the focused building's levels that are not shown into the collection.
   *
   * @param point Return value, the pages.
   * @return the version number of the pages returned.
   */
  public final long fillVisible(Collection<TileCoord> point) {
    synchronized(state) {
      point.clear();
      point.addAll(state.removedSet);
      return state.version;
    }
  }

  /**
   * Copies the pages of default levels at low zoom into the collection.
   *
   * @param point Return value, the pages.
   * @return the version number of the pages returned.
   */
  public final long fillNext(Collection<TileCoord> point) {
    synchronized(state) {
      point.clear();
      point.addAll(state.nextSet);
      return state.version;
    }
  }

  @Override
  public final TileCoord resolvePage(TileCoord key, WorldPoint point) {
    return delegate.resolvePage(key, point);
  }

  /**
   * Recomputes the page sets when the covered tiles or the focus changed, and copies the pages to
   * show into the list.
   *
   * @param viewport The viewport to cover.
   * @param screen Return value, the pages to show.
   * @return the version number of the pages returned.
   */
  @Override
  public final long update(
      Viewport viewport, List<TileCoord> screen) {
    synchronized(state) {
      // Breaking out of refresh skips recomputation, but the current visibleSet is still copied
      // out below.
      refresh: {
        synchronized (lock) {
          if (focusState == null ) {
            break refresh;
          }
        }

        long lastVersion = state.lastVersion;
        // Below zoom 14 nothing is covered. The first update after zooming out still recomputes
        // because lastVersion changes to -1, leaving the sets empty.
        if (viewport.getCamera().zoom >= 14) {
          state.lastVersion = delegate.update(viewport, state.pendingList);
        } else {
          state.lastVersion = -1;
          state.pendingList.clear();
        }

        // Recompute only when forced or when the delegate reported a different version.
        if (dirty || state.lastVersion != lastVersion) {
          dirty = false;

          state.visibleSet.clear();
          state.nextSet.clear();
          state.removedSet.clear();

          int bottomLevel = this.tileSource.getConfig(
              viewport.getPosition(), TileType.INDOOR).zoomThreshold;
          List<TileCoord> pages;
          synchronized (lock) {
            // Inside this block, state is the FocusState and the page sets are reached through
            // this.state.
            FocusState state = focusState;
            if (state == null) {
              break refresh;
            }

            pages = this.state.pendingList;
            for (int i = 0; i < pages.size(); ++i) {
              TileCoord coord = pages.get(i);
              coord.fillBounds(bounds);
              for (BuildingEntry entry : state.listeners) {
                // Every covered tile is tested against every building shape, so the work grows
                // with tiles times buildings.
                if (entry.shape.intersects(bounds)
                    ) {
                  Building building = entry.building;
                  Level level = state.resolveFocus(building);
                  if (level != null) {
                    TileCoord pageToAdd = toPage(coord, level);
                    (pageToAdd.zoom <= bottomLevel
                        && building != null
                        && level.equals(building.getDefaultLevel())
                        ? this.state.nextSet
                        : this.state.visibleSet)
                        .add(pageToAdd);
                  }

                  // Collect the pages of the focused building's other levels.
                  if (building != null && building.equals(state.focused)) {
                    for (Level other : building.levels) {
                      // Parsed as (low zoom and default level) or resolved level. The level added
                      // above is skipped, and at or below the threshold so is the default level.
                      // Every other level goes to removedSet.
                      if ((coord.zoom <= bottomLevel)
                          && other.equals(building.getDefaultLevel())
                          || other.equals(level)) {
                        continue;
                      }
                      this.state.removedSet.add(toPage(coord, other));
                    }
                  }
                }
              }
            }
           }
          // One bump per recomputation lets callers of fillNext and fillVisible tell whether the
          // sets changed.
          state.version++;
        }
      }

      screen.clear();
      screen.addAll(state.visibleSet);
      return state.version;
    }
  }
}
