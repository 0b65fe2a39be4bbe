/*
 * Tracks which tiles are fetched and drawn for one tile source and layer, and routes drawing
 * through a Dispatcher from the injected provider. A request handle built from source, layer,
 * legend, draw mode flags and the tile set's identity keys the result cache; applyFetchRequest
 * cancels the current handle, applies new keys to the fetch provider and starts a FetchTask when
 * no fetch state was recorded. drawTile hands tile data or viewports to the dispatcher with
 * listeners that capture the current handle and a request counter, which releases and queued
 * pending requests advance. Per-tile access values live in a bounded map keyed by a packed
 * coordinate.
 */
package com.google.android.libraries.maps.tiles;

import com.google.android.apps.gmm.map.api.model.TileMath;
import com.google.android.apps.gmm.map.api.model.TileSpec;
import com.google.android.apps.gmm.map.api.model.WorldPoint;
import com.google.android.libraries.maps.cache.ResultCache;
import com.google.android.libraries.maps.cache.TileRequestHandle;
import com.google.android.libraries.maps.clock.TimeSource;
import com.google.android.libraries.maps.containers.AccessTimeMap;
import com.google.android.libraries.maps.drawmode.DrawMode;
import com.google.android.libraries.maps.events.TileEventSource;
import com.google.android.libraries.maps.fetch.FetchRequest;
import com.google.android.libraries.maps.inject.Provider;
import com.google.android.libraries.maps.listeners.RedrawListener;
import com.google.android.libraries.maps.util.MessageFormatter;
import com.google.android.libraries.maps.render.RenderStateHolder;
import com.google.android.libraries.maps.renderers.EmptyTile;
import com.google.android.libraries.maps.resources.ResourceCache;
import com.google.android.libraries.maps.scheduling.FrameScheduler;
import com.google.android.libraries.maps.tiledata.TileCoord;
import com.google.android.libraries.maps.tiledata.TileData;
import com.google.android.libraries.maps.tiledata.TileItem;
import com.google.android.libraries.maps.tiledata.TileRequest;
import com.google.android.libraries.maps.tiledata.TileSourceBase;
import com.google.android.libraries.maps.tiledata.Viewport;
import com.google.android.libraries.maps.util.ArrayChecks;
import com.google.android.libraries.maps.util.ToStringBuilder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;

public final class TileManager {
  /**
   * Shared coordinate whose first three components are -1 and whose last argument is null.
   */
  public static final TileCoord INVALID_KEY = new TileCoord(-1, -1, -1, null);
  /**
   * Shared marker result compared by identity: refreshTile stores it in the cache and
   * getCachedResult treats it as a miss.
   */
  public static final com.google.android.libraries.maps.results.TileResult EMPTY_TILE =
      new EmptyTile();
  private final boolean offline;
  private final TileSpec mapTileSource;
  private final TileRequest tileLayer;
  /**
   * Volatile because updateCurrentRequest and withLayer read drawMode and legend without holding
   * the instance lock.
   */
  public volatile DrawMode drawMode;
  public volatile TileSourceBase legend;
  public final FrameScheduler frameScheduler;
  public final ResourceCache resourceCache;
  public final ResultCache resultCache;
  public final TimeSource timeSource;
  private final Executor executor;
  private final Provider<Dispatcher> rendererFactory;
  /**
   * Null until updateCurrentRequest runs; readers copy it into a local first so one call works
   * with a single handle.
   */
  public volatile TileRequestHandle currentRequest = null;
  private TileEventSource viewport;

  public RenderStateHolder tileSet;

  /**
   * Keyed by toKey(coord); each value is the smallest access delta recorded for that tile.
   */
  private final AccessTimeMap accessTimes = new AccessTimeMap();
  private final Set<TileRequestHandle> pendingRequests = new HashSet<>();
  /**
   * A key stays here until other code removes it, so repeated requestTile calls for the same key
   * schedule nothing more.
   */
  public final Set<TileCoord> requestedKeys = new HashSet<>();
  public final Map<TileCoord, FetchState> tileStates = new HashMap<>();
  public final DrawCallback drawCallback = new DrawCallback(this);
  public final RedrawListener networkCallback = new NetworkCallback(this);
  public volatile boolean enableNetworkRequests = true;
  public final FetchRequestProvider fetchRequestProvider;
  public FetchState fetchState;
  private boolean allowEarlyFetching = true;
  private boolean dispatchEnabled = true;
  /**
   * Advanced by each release and each queued pending request; draw listeners are given its value
   * at dispatch time.
   */
  public final AtomicLong requestCounter = new AtomicLong(0);
  public TileListener tileListener;

  public TileManager(TileSpec mapTileSource,
              TileRequest tileLayer,
              FetchRequestProvider fetchRequestProvider,
              ResourceCache resourceCache,
              ResultCache resultCache,
              FrameScheduler frameScheduler,
              TimeSource timeSource,
              Executor executor,
              Provider<Dispatcher> rendererFactory,
              boolean offline) {
    // Defaults to the ROADMAP draw mode and the legend it creates with false.
    this(mapTileSource,
        tileLayer,
        DrawMode.ROADMAP,
        DrawMode.ROADMAP.createLegend(false),
        fetchRequestProvider,
        resourceCache,
        resultCache,
        frameScheduler,
        timeSource,
        executor,
        rendererFactory,
        offline);
  }

  /**
   * Packs level into bits 58 to 62 and x and y into 29 bits each; for example level 14, x 3, y 5
   * gives (14 << 58) | (3 << 29) | 5. Components wider than their field are masked, so coordinates
   * differing only in the dropped high bits share a key.
   */
  private static long toKey(TileCoord coord) {
    long key = ((long) (coord.level & 0x1F)) << 58;
    key |= (((long) (coord.x & 0x1FFFFFFF)) << 29);
    key |= (coord.y & 0x1FFFFFFF);
    return key;
  }

  /**
   * Copies this TileManager for another tile layer and frame scheduler.
   */
  public final TileManager withLayer(TileRequest tileLayer, FrameScheduler frameScheduler) {
    final FetchRequestProvider fetchRequestProvider;
    final FetchRequestProvider source = this.fetchRequestProvider;
    // A fresh fetch provider built from the same session, pool, resources and enabled flag, so the
    // copy does not share fetch state with this manager.
    fetchRequestProvider = new FetchRequestProvider(
        source.mapSession,
        source.resourcePool,
        source.resources,
        source.isEnabled);

    // Only the current draw mode and legend carry over; tile set, viewport, access values and
    // request state start at their defaults.
    return new TileManager(mapTileSource,
        tileLayer,
        drawMode,
        legend,
        fetchRequestProvider,
        resourceCache,
        resultCache,
        frameScheduler,
        timeSource,
        executor,
        rendererFactory,
        offline);
  }

  public final synchronized boolean hasTileSet() {
    return this.tileSet != null;
  }

  public TileManager(TileSpec mapTileSource,
      TileRequest tileLayer,
      DrawMode drawMode,
      TileSourceBase legend,
      FetchRequestProvider fetchRequestProvider,
      ResourceCache resourceCache,
      ResultCache resultCache,
      FrameScheduler frameScheduler,
      TimeSource timeSource,
      Executor executor,
      Provider<Dispatcher> rendererFactory,
      boolean offline) {
    this.mapTileSource = mapTileSource;
    this.tileLayer = tileLayer;
    this.drawMode = drawMode;
    this.legend = legend;
    this.resultCache = resultCache;
    this.frameScheduler = frameScheduler;
    this.resourceCache = resourceCache;
    this.timeSource = timeSource;
    this.executor = executor;
    this.rendererFactory = rendererFactory;
    this.offline = offline;
    this.fetchRequestProvider = fetchRequestProvider;
  }

  public final void updateCurrentRequest() {
    // The legend is left out when offline, and the tile set's identity hash is part of the handle,
    // so a different tileSet object feeds a different value into it.
    currentRequest = TileRequestHandle.create(
        mapTileSource,
        tileLayer,
        offline ? null : legend,
        drawMode.flags,
        System.identityHashCode(tileSet));
  }

  /**
   * Get (if present) a tile from the cache.
   *
   * @param coord tile coordinates
   *
   * @return tile or null if not present in the cache, expired or marked empty
   */
  public final com.google.android.libraries.maps.results.TileResult getCachedResult(
      TileCoord coord, TileRequestHandle request, long now) {
    if (request == null) {
      return null;
    }

    com.google.android.libraries.maps.results.TileResult result = resultCache.get(request, coord, false, now);

    // Expired results and the shared empty marker are both reported as null, just like a cache
    // miss.
    return (result == EMPTY_TILE || result == null || result.isExpired(now)) ? null : result;
  }

  /**
   * Returns true if the recorded access value of this tile is above 100.
   */
  public final synchronized boolean isRecentlyFetched(TileCoord key) {
    final long keyNumber = toKey(key);
    if (!accessTimes.contains(keyNumber)) {
      return false;
    }

    // For example a recorded value of 150 gives true and exactly 100 gives false.
    long delta = accessTimes.get(keyNumber);
    return delta > 100;
  }

  /**
   * Replaces the cached result of the tile with the empty marker.
   */
  public final synchronized void refreshTile(TileCoord coord) {
    final TileRequestHandle currentRequest = this.currentRequest;
    // Does nothing without a current request or while dispatching is disabled.
    if (currentRequest != null && dispatchEnabled) {
      resultCache.refresh(currentRequest, coord, EMPTY_TILE);
    }
  }

  /**
   * Releases the current request.
   */
  public final void cancelCurrentRequest() {
    // Also advances requestCounter even when no request is current.
    releaseRequest(currentRequest);
  }

  /**
   * Reset the fetch provider internal state, to allow reuse.
   */
  public final void resetFetchProvider() {
    // Locks the provider, the same lock applyFetchRequest and toString hold while touching it.
    synchronized (fetchRequestProvider) {
      fetchRequestProvider.reset();
    }
  }

  /**
   * Issues a request for a key that is not requested yet.
   */
  public final void requestTile(TileCoord key) {
    boolean requestNotPending;
    synchronized (requestedKeys) {
      // add returns false for a key already present, so concurrent calls schedule one key at most
      // once; the fetch itself runs outside the lock.
      requestNotPending = requestedKeys.add(key);
    }
    if (requestNotPending) {
      fetchTile(key, false, drawCallback);
    }
  }

  /**
   * Record access time of fetched tile.
   */
  public final synchronized void recordAccess(TileCoord key, int delta) {
    // Bound collection capacity by clearing and compacting it.
    if (accessTimes.size > 10000) {
      // Past 10000 keys every recorded value is dropped, not only old ones, so all tiles then read
      // as never recorded.
      accessTimes.clear();
      accessTimes.compact();
    }

    long keyNumber = toKey(key);

    int combined = delta;

    // When the tile was recorded before, keep the smaller value.
    if (accessTimes.contains(keyNumber)) {
      int previousTime = accessTimes.get(keyNumber);
      // For example recording 80 and then 200 for one tile keeps 80.
      combined = Math.min(delta, previousTime);
    }

    accessTimes.put(keyNumber, combined);
  }

  public final void fetchTile(TileCoord key, boolean isInternal, RedrawListener callback) {
    // Internal fetches pass the current network flag to the scheduler; external ones use the plain
    // schedule call.
    if (isInternal) {
      frameScheduler.scheduleWithNetworkFlag(
          key,
          callback,
          enableNetworkRequests);
    } else {
      frameScheduler.schedule(key, callback);
    }
  }

  private void releaseRequest(TileRequestHandle request) {
    // The counter advances before the null check, so every release changes it.
    requestCounter.incrementAndGet();
    if (request != null) {
      resultCache.release(request);
    }
  }

  public final synchronized void setDispatchEnabled(boolean enabled) {
    dispatchEnabled = enabled;
  }

  /**
   * Set or change current viewport. Has no effect if viewport remains same.
   */
  public final synchronized boolean setViewport(TileEventSource viewport) {
    // Compared with ArrayChecks.areEqual rather than by reference; the result tells the caller
    // whether the viewport changed.
    if (!ArrayChecks.areEqual(this.viewport, viewport)) {
      this.viewport = viewport;
      return true;
    }
    return false;
  }

  /**
   * @return true if the fetch request was applied.
   */
  public final boolean applyFetchRequest(FetchRequest request,
                                         WorldPoint position,
                                         List<TileCoord> smallKeys,
                                         Set<TileCoord> largeKeys,
                                         TileMath key,
                                         int atlasCapacity,
                                         boolean shouldCacheTiles,
                                         boolean allowEarlyFetching) {
    // Cancel the previous request first.
    final TileRequestHandle currentRequest = this.currentRequest;
    if (currentRequest != null) {
      resultCache.cancel(currentRequest);
    }

    if (!allowEarlyFetching) {
      // Invalidation runs outside the provider lock and happens even if the request is refused
      // below.
      frameScheduler.invalidate(key, smallKeys);
    }

    synchronized (fetchRequestProvider) {
      // Once early fetching has been turned off, a request that allows it is refused with nothing
      // applied: a false call followed by a true call returns false for the second, though its
      // cancel and the earlier steps already ran.
      if (!this.allowEarlyFetching && allowEarlyFetching) {
        return false;
      }

      this.allowEarlyFetching = allowEarlyFetching;
      fetchRequestProvider.apply(
          request, position, smallKeys, largeKeys, atlasCapacity, shouldCacheTiles);

      // A FetchTask starts only when no fetch state existed; while one is recorded, later requests
      // just replace the state it will read.
      boolean scheduleFetch = this.fetchState == null;

      this.fetchState = fetchRequestProvider.createState();

      if (scheduleFetch) {
        executor.execute(new FetchTask(this));
      }

      return true;
    }
  }

  /**
   * Dispatches a tile or viewport for drawing.
   *
   * @return false if nothing was dispatched.
   */
  public final synchronized boolean drawTile(
      TileCoord coord, TileItem tile, TileItem sourceSet, Runnable task) {
    // Nothing is dispatched while dispatching is disabled.
    if (!dispatchEnabled) {
      return false;
    }

    final TileRequestHandle currentRequest = this.currentRequest;
    final long requestCount = requestCounter.get();

    if (tile instanceof TileData) {
      TileData data = (TileData) tile;
      final long keyNumber = toKey(coord);

      boolean slow = false;
      if (coord.level <= 13) {
        // At level 13 and coarser a tile is slow when it has no recorded access or one above 100;
        // deeper tiles are never slow.
        slow = !accessTimes.contains(keyNumber) || accessTimes.get(keyNumber) > 100;
      }

      Dispatcher dispatcher = rendererFactory.get();
      // The listener captures the handle and counter read above, tying the result to the request
      // that was current when dispatch began.
      TileDrawListener callback = new TileDrawListener(
          this, slow, coord, currentRequest, requestCount, task);
      dispatcher.dispatchTiles(data, sourceSet, drawMode.flags, callback);
    } else if (tile instanceof Viewport) {
      Viewport viewport = (Viewport) tile;

      // A viewport without a layer is counted through MessageFormatter and nothing is dispatched.
      if (viewport.layer == null) {
        new RuntimeException();
        MessageFormatter.increment();
        return false;
      }

      rendererFactory.get().dispatchRequest(
          viewport, drawMode.flags, getViewport(),
          new RequestDrawListener(this, currentRequest, requestCount, coord, task));
    } else {
      // Items that are neither tile data nor viewports are not dispatched.
      return false;
    }
    return true;
  }

  public static boolean drawTileOn(TileManager manager,
      TileCoord coord, TileItem tile, TileItem sourceSet, Runnable task) {
    // Static wrapper that calls drawTile on the given manager with the same arguments.
    return manager.drawTile(coord, tile, sourceSet, task);
  }

  @Override
  public final String toString() {
    // Held on the provider so allowEarlyFetching and the provider's state are read under the lock
    // applyFetchRequest uses.
    synchronized (fetchRequestProvider) {
      return ToStringBuilder.of(this)
          .add("drawMode", drawMode)
          .add("legend", legend)
          .add("enableNetworkRequests", enableNetworkRequests)
          .add("allowEarlyFetching", allowEarlyFetching)
          .add("fetchRequestProvider", fetchRequestProvider)
          .toString();
    }
  }

  public final boolean cancelPendingRequests() {
    synchronized (pendingRequests) {
      if (!pendingRequests.isEmpty()) {
        // Releasing each handle also advances requestCounter once per handle before the set is
        // emptied; the result says whether anything was pending.
        for (TileRequestHandle pending : pendingRequests) {
          releaseRequest(pending);
        }
        pendingRequests.clear();
        return true;
      }
    }
    return false;
  }

  public final void queuePendingRequest() {
    TileRequestHandle request = currentRequest;
    if (request == null) {
      return;
    }
    synchronized (pendingRequests) {
      // Adding a handle already queued leaves the set unchanged but still advances the counter.
      pendingRequests.add(request);
      requestCounter.incrementAndGet();
    }
  }

  public final synchronized TileEventSource getViewport() {
    return viewport;
  }
}
