/*
 * Hands out tile results one at a time for a lookup, with a generation number on each result.
 * start seeds the requested tiles, a queue of missed tiles and a root result. Each nextResult
 * call, given the previous result, returns the next result or null. Requested tiles come first,
 * then their ancestors level by level up to maxLookupLevel, then the queue, which may be prefixed
 * with a budgeted set of lightweight ancestor tiles. reset or a new start raises lastGeneration so
 * earlier results are rejected. A per-lookup cache suppresses most repeats, and the lookup stops
 * once maxTilesToFetch tiles are excluded.
 */
package com.google.android.libraries.maps.tiles;

import com.google.android.apps.gmm.map.api.model.zzv;
import com.google.android.libraries.maps.cf.zzbl;
import com.google.android.libraries.maps.tiles.zza;
import com.google.android.libraries.maps.tiles.zzg;
import com.google.android.libraries.maps.tiles.zzh;
import com.google.android.libraries.maps.ij.zzad;
import com.google.android.libraries.maps.ij.zzw;
import com.google.android.libraries.maps.il.zzdw;
import com.google.android.libraries.maps.il.zzee;
import com.google.android.libraries.maps.il.zzff;
import com.google.android.libraries.maps.il.zziq;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TileLookup {

  public final boolean prefetchLightweightAncestorTiles;
  public final int maxTilesToFetch;

  /** Maximum number of ancestor levels that a lookup walks up from the requested tiles. */
  public final int maxLookupLevel;

  public final boolean fetchAncestors;
  /** The tiles requested for the current lookup. */
  private final LinkedHashSet<zzbl> pendingTiles = new LinkedHashSet();

  /** Snapshot of the requested tiles that seeds ancestor prefetching. */
  private zzdw<zzbl> tileSet = (zzdw) zziq.zza;
  /** Ancestor tiles selected for prefetching. */
  private final LinkedHashSet<zzbl> fetchedTiles = new LinkedHashSet();
  /**
   * Holds the level-by-level walk over the requested tiles: level counter, current and next
   * frontier, an iterator and the last tile issued; it is reset when the root result advances.
   */
  private final zza lookupState;
  private com.google.android.libraries.maps.cd.zzg provider;
  private zzv viewport;
  private final LinkedList<zzad<zzbl, Boolean>> pendingQueue = new LinkedList();
  /** Root result for the current lookup. */
  private zzh rootResult;

  /** Generation numbers are increasing numbers assigned to every request. */
  private long generation = 0L;

  /** Generation number taken at the last start or reset; older results are stale. */
  private long lastGeneration;
  /** 0: started, 1: walking requested tiles and ancestors, 2: draining the queue, 3: idle. */
  private byte state = 3;
  /**
   * Ancestor prefetch budget, replaced by start and clamped to 0..8 where it is used.
   */
  private int budget = 8;
  /**
   * Set from start's isPreOpen; while true, cancel has no effect and no ancestor prefetch runs.
   */
  private boolean prefetchEnabled;
  /**
   * Maps each tile already returned in this lookup to the result issued for it, so the loop at the
   * end of nextResult can skip repeats.
   */
  private final Map<zzbl, zzh> resultCache = new HashMap();
  /**
   * Tiles counted against maxTilesToFetch: those reported ready and those returned with zzb false.
   */
  private final Set<zzbl> excludedTiles = new HashSet();

  public TileLookup(
      int maxLookupLevel,
      int maxTilesToFetch,
      boolean preloadLightweightAncestorTiles,
      boolean fetchAncestors) {
    this.maxLookupLevel = maxLookupLevel;
    this.fetchAncestors = fetchAncestors;
    this.lookupState = new zza(this, fetchAncestors);
    this.prefetchLightweightAncestorTiles = preloadLightweightAncestorTiles;
    this.maxTilesToFetch = maxTilesToFetch;
  }

  /**
   * Returns the next tile to request after {@code result}, or null when there is nothing more to
   * request for the current lookup.
   */
  public final synchronized zzh nextResult(zzh result, boolean tileIsReadyToRender) {
    // The labelled block computes one candidate; the surrounding do-while repeats it until a
    // candidate is null or not a repeat.
    zzh nextResult = result;
    zzh cachedResult;
    do {
      lookup:
      {
        // Stale results, from before the last start or reset, and an idle lookup end the walk.
        if (!isCurrent(nextResult) || isIdle()) {
          nextResult = null;
          break lookup;
        }
        long resultGeneration = nextResult.zzd;
        // In state 0 only the root result may advance the lookup; it resets the walk to the
        // requested tiles and clears the caches exactly once.
        if (state == 0) {
          if (resultGeneration != rootResult.zzd) {
            nextResult = null;
            break lookup;
          }
          state = 1;
          lookupState.zzb = 0;
          lookupState.zzd.clear();
          lookupState.zze.clear();
          lookupState.zzc = null;

          lookupState.zzd.addAll(lookupState.zzg.pendingTiles);
          lookupState.zzf = lookupState.zzd.iterator();
          clearCaches();

          // The root is never treated as a rendered tile.
          tileIsReadyToRender = false;
        }

        if (tileIsReadyToRender && nextResult != rootResult) {
          pendingTiles.remove(nextResult.zza);
          excludedTiles.add(nextResult.zza);
        }

        // Once enough tiles are excluded, the lookup goes idle and further calls return null.
        if (excludedTiles.size() >= maxTilesToFetch) {
          state = 3;
          nextResult = null;
          break lookup;
        }
        if (state == 1) {
          if (!pendingTiles.isEmpty()) {
            // Only the most recently issued result continues the walk, so a result that was
            // superseded yields null.
            if (nextResult.zzd == generation) {
              lookupState.zzf.getClass();
              zzbl currentTile = lookupState.zzc;
              // If the last issued tile was not ready, the provider's tile for it is queued for
              // the next level, as long as the level is still below maxLookupLevel.
              if (currentTile != null && !tileIsReadyToRender) {
                TileLookup owner = lookupState.zzg;
                if (lookupState.zzb < owner.maxLookupLevel) {
                  zzbl parentCoord = owner.provider.zza(currentTile, owner.viewport);
                  if (parentCoord != null) {
                    lookupState.zze.add(parentCoord);
                  }
                }
              }
              // When the current frontier is used up, the next level becomes current and the old
              // set is cleared for reuse; with no next level the walk returns null.
              if (!lookupState.zzf.hasNext() && !lookupState.zze.isEmpty()) {
                lookupState.zzb++;
                LinkedHashSet<zzbl> swapFrontier = lookupState.zzd;
                lookupState.zzd = lookupState.zze;
                lookupState.zze = swapFrontier;
                swapFrontier.clear();
                lookupState.zzf = lookupState.zzd.iterator();
              }
              if (!lookupState.zzf.hasNext()) {
                nextResult = null;
                break lookup;
              }
              zzbl nextTile = lookupState.zzc = lookupState.zzf.next();
              // Tiles issued at level 0 are the requested tiles themselves; later levels are
              // marked lowResTile.
              boolean lowResTile = lookupState.zzb != 0;
              nextResult =
                  new zzh(
                      nextTile,
                      lookupState.zzg.nextGeneration(),
                      !lookupState.zza && lowResTile,
                      lowResTile);
            } else {
              nextResult = null;
            }
            break lookup;
          }
          // With all requested tiles resolved, switch to draining the queue; resultGeneration is
          // set so the check at the end passes.
          resultGeneration = generation;
          state = 2;
          fetchedTiles.clear();
          if (prefetchLightweightAncestorTiles && !prefetchEnabled) {
            com.google.android.libraries.maps.cd.zzg tileProvider = this.provider;
            int maxLevel = this.maxLookupLevel;
            zzdw<zzbl> seedTiles = this.tileSet;
            zzv camera = this.viewport;
            int remainingBudget = this.budget;
            Set<zzbl> ancestors = this.fetchedTiles;
            // Out-of-range budgets fall back to 8.
            if (remainingBudget < 0 || remainingBudget > 8) {
              remainingBudget = 8;
            }
            if (ancestors == null) {
              ancestors = new LinkedHashSet<>();
            }
            Set<zzbl> tiles;
            if (seedTiles instanceof Collection) {
              tiles = new LinkedHashSet<>(seedTiles);
            } else {
              tiles = new LinkedHashSet<>();
              zzee.zza(tiles, seedTiles);
            }
            // Corners of the bounding box of the requested tiles, allowing for horizontal wrap.
            Set<zzbl> corners = new LinkedHashSet<>();
            if (!tiles.isEmpty()) {
              zzbl firstTile = tiles.iterator().next();
              int zoom = firstTile.zza;
              // For example, at zoom 3 there are 8 tiles per side, so the mask is 7 and the half
              // side is 4.
              int tilesPerSide = 1 << zoom;
              int mask = tilesPerSide - 1;
              int halfSide = tilesPerSide >> 1;
              int minX = firstTile.zzb;
              for (zzbl tile : tiles) {
                minX = Math.min(minX, tile.zzb);
              }
              boolean wrapsAround = false;
              for (zzbl tile : tiles) {
                // A spread of at least half the world width means the tiles straddle the x seam;
                // with x values 0 and 7 at zoom 3, 7 - 0 >= 4.
                if (tile.zzb - minX >= halfSide) {
                  wrapsAround = true;
                  break;
                }
              }
              int left = tilesPerSide;
              int top = left;
              int right = 0;
              int bottom = 0;
              for (zzbl tile : tiles) {
                int x = tile.zzb;
                if (wrapsAround && x < halfSide) {
                  // Low x values are shifted right by a full width, so in that example 0 becomes
                  // 8, giving left 7 and right 8.
                  x += tilesPerSide;
                }
                left = Math.min(left, x);
                right = Math.max(right, x);
                top = Math.min(top, tile.zzc);
                bottom = Math.max(bottom, tile.zzc);
              }
              com.google.android.libraries.maps.ca.zzc tileLevel = firstTile.zzd;
              // Masking maps the box back into range, so right 8 becomes 0 and the corners sit at
              // x 7 and x 0.
              int wrappedLeft = left & mask;
              corners.add(new zzbl(zoom, wrappedLeft, top, tileLevel));
              corners.add(new zzbl(zoom, wrappedLeft, bottom, tileLevel));
              int wrappedRight = right & mask;
              corners.add(new zzbl(zoom, wrappedRight, top, tileLevel));
              corners.add(new zzbl(zoom, wrappedRight, bottom, tileLevel));
            }
            // Walk up the ancestor levels, spending the budget on a few of them.
            Set<zzbl> frontier = com.google.android.libraries.maps.cd.zza.zza(tileProvider, tiles, camera);
            Set<zzbl> cornerParents =
                com.google.android.libraries.maps.cd.zza.zza(tileProvider, corners, camera);
            int depth = 1;
            int levelsAdded = 0;
            for (;
                !frontier.isEmpty() && remainingBudget > 0 && depth <= maxLevel && levelsAdded < 3;
                frontier = com.google.android.libraries.maps.cd.zza.zza(tileProvider, frontier, camera),
                    depth++) {
              // Levels are taken only at zoom 13 or lower: the first when the frontier has at most
              // two tiles, a second from depth 4, and a third from depth 6.
              if (frontier.iterator().next().zza <= 13
                  && ((levelsAdded <= 0 && frontier.size() <= 2)
                      || (levelsAdded < 2 && depth >= 4)
                      || (levelsAdded < 3 && depth >= 6))) {
                Iterator<zzbl> iterator = frontier.iterator();
                int budgetLeft = remainingBudget;
                while (iterator.hasNext()) {
                  zzbl tile = iterator.next();
                  if (budgetLeft == 0) {
                    break;
                  }
                  // Only newly added tiles spend budget, and a level counts toward levelsAdded
                  // only if it spent some.
                  if (ancestors.add(tile)) {
                    budgetLeft--;
                  }
                }
                if (remainingBudget != budgetLeft) {
                  levelsAdded++;
                }
                remainingBudget = budgetLeft;
              }
              // The corners' ancestors are merged into the frontier once, as soon as it is small
              // or depth reaches 3, so that the walk does not lose the box's extent.
              if (cornerParents != null && (frontier.size() <= 2 || depth >= 3)) {
                frontier.addAll(cornerParents);
                cornerParents = null;
              }
              // A frontier of at most two tiles is widened to its 3x3 neighbourhood; x wraps, so
              // at side 4, x 0 with dx -1 gives (0 - 1 + 4) & 3 = 3, and y outside 0..side-1 is
              // dropped.
              if (frontier.size() <= 2) {
                Set<zzbl> neighbors = new LinkedHashSet<>();
                for (zzbl tile : frontier) {
                  int side = 1 << tile.zza;
                  int sideMask = side - 1;
                  for (int dx = -1; dx <= 1; dx++) {
                    for (int dy = -1; dy <= 1; dy++) {
                      int y = tile.zzc + dy;
                      if (y >= 0 && y < side) {
                        neighbors.add(
                            new zzbl(tile.zza, (tile.zzb + dx + side) & sideMask, y, tile.zzd));
                      }
                    }
                  }
                }
                frontier = neighbors;
              }
              // Until they are merged, the corner ancestors climb one level per iteration to stay
              // in step with the frontier.
              if (cornerParents != null) {
                cornerParents =
                    com.google.android.libraries.maps.cd.zza.zza(tileProvider, cornerParents, camera);
              }
            }
            // Reversing, then inserting each tile at index 0, places the ancestors at the front in
            // their original order, ahead of the missed tiles; for [A, B] the queue becomes [A, B,
            // ...].
            ArrayList<zzbl> reverseOrderList = zzff.zza(fetchedTiles);
            Collections.reverse(reverseOrderList);
            for (zzbl tile : reverseOrderList) {
              pendingQueue.add(0, zzad.zza(tile, false));
            }
          }
        }
        // Results issued while walking, or from an earlier generation, stop here; an empty queue
        // makes the lookup idle.
        if (state != 2 || resultGeneration != generation) {
          nextResult = null;
        } else if (!pendingQueue.isEmpty()) {
          zzad<zzbl, Boolean> nextTileAndStatus = pendingQueue.remove(0);
          nextResult =
              new zzh(
                  (zzbl) nextTileAndStatus.zza,
                  nextGeneration(),
                  (Boolean) nextTileAndStatus.zzb,
                  true);
        } else {
          state = 3;
          nextResult = null;
        }
      }
      // Readiness applies only to the result passed in, not to candidates tried later in the loop.
      tileIsReadyToRender = false;
      if (nextResult == null) {
        return null;
      }
      cachedResult = resultCache.get(nextResult.zza);
    } while (cachedResult != null && (!cachedResult.zzb || nextResult.zzb));

    resultCache.put(nextResult.zza, nextResult);
    if (!nextResult.zzb) {
      excludedTiles.add(nextResult.zza);
    }
    return nextResult;
  }

  public final synchronized void cancel() {
    // A pre-open lookup cannot be cancelled; otherwise the lookup just goes idle.
    if (!prefetchEnabled) {
      state = 3;
    }
  }

  public final synchronized void start(
      com.google.android.libraries.maps.cd.zzg provider,
      zzv viewport,
      List<zzbl> missedTiles,
      Set<zzbl> missedTilesQueue,
      int tileBudget,
      boolean isPreOpen) {
    state = 0;
    // lastGeneration is taken before the root gets its own, higher generation, so isCurrent
    // accepts the root and every later result.
    lastGeneration = nextGeneration();
    this.provider = provider;
    this.viewport = viewport;
    rootResult = new zzh(zzg.zza, nextGeneration(), true, false);
    pendingTiles.clear();
    for (int i = 0; i < missedTiles.size(); i++) {
      pendingTiles.add(missedTiles.get(i));
    }
    pendingQueue.clear();
    if (missedTilesQueue != null) {
      for (zzbl tile : missedTilesQueue) {
        // Missed tiles are queued with true, while prefetched ancestors are queued with false.
        pendingQueue.add(zzad.zza(tile, true));
      }
    }

    this.budget = tileBudget;
    this.prefetchEnabled = isPreOpen;
  }

  public final synchronized boolean isCurrent(zzh result) {
    // Generations only grow, so any result issued before the last start or reset fails this check.
    return result != null && result.zzd >= lastGeneration;
  }

  @Override
  public final String toString() {
    return zzw.zza(this)
        .zza("maxLookupLevel", maxLookupLevel)
        .zza("prefetchLightweightAncestorTiles", prefetchLightweightAncestorTiles)
        .zza("fetchAncestorsOfMissingTilesFromNetwork", lookupState.zza)
        .zza("maxTilesToFetch", maxTilesToFetch)
        .toString();
  }

  /** Makes all outstanding results stale and stops the lookup. */
  public final synchronized void reset() {
    // Bumping the generation makes every result handed out so far fail isCurrent.
    lastGeneration = nextGeneration();
    state = 3;
  }

  /** Returns the root result. */
  public final synchronized zzh getRootResult() {
    return rootResult;
  }

  private long nextGeneration() {
    return ++generation;
  }

  public final boolean isIdle() {
    byte state;
    synchronized (this) {
      state = this.state;
    }
    // The state is read under the lock but compared outside it.
    return state == 3;
  }

  private final synchronized void clearCaches() {
    resultCache.clear();
    excludedTiles.clear();

    if (prefetchLightweightAncestorTiles && !prefetchEnabled) {
      // The requested tiles are captured here, when the root advances, and seed the ancestor
      // prefetch in nextResult; otherwise tileSet is set to zziq.zza.
      tileSet = zzdw.zza(pendingTiles);
    } else {
      tileSet = (zzdw) zziq.zza;
    }
  }
}
