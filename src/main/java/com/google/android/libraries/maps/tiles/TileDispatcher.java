/*
 * Splits a tile into per-level tiles when batching applies, renders the results through the render
 * factory, and reports them to a callback with the elapsed time. dispatchTiles indexes the tile's
 * entries and label specs by level id, builds one promoted tile per level whose proto options
 * carry the level name, and rebuilds the default tile from what is left over. It then stops for
 * protos with a zoom level above 21, renders the default tile and each batched tile, and calls
 * back only when every render returned a result. dispatchRequest wraps a viewport in a prepared
 * renderer and reports it with no batched results.
 */
package com.google.android.libraries.maps.tiles;

import android.content.res.Resources;

import com.google.android.apps.gmm.map.api.model.FeatureId;
import com.google.android.apps.gmm.map.api.model.TileType;
import com.google.android.libraries.maps.assets.AssetLoader;
import com.google.android.libraries.maps.clock.TimeSource;
import com.google.android.libraries.maps.collections.ImmutableList;
import com.google.android.libraries.maps.collections.ImmutableSetBuilder;
import com.google.android.libraries.maps.collections.ImmutableSets;
import com.google.android.libraries.maps.drawing.DrawFlags;
import com.google.android.libraries.maps.events.TileEventSource;
import com.google.android.libraries.maps.labels.LabelUtils;
import com.google.android.libraries.maps.labelset.LabelSet;
import com.google.android.libraries.maps.labelset.LabelSpec;
import com.google.android.libraries.maps.ca.LevelId;
import com.google.android.libraries.maps.ca.LevelIdList;
import com.google.android.libraries.maps.messages.LiteMessage;
import com.google.android.libraries.maps.render.TileRenderQueue;
import com.google.android.libraries.maps.renderers.ViewportRenderer;
import com.google.android.libraries.maps.tiledata.EntryIndexer;
import com.google.android.libraries.maps.tiledata.LevelEntry;
import com.google.android.libraries.maps.tiledata.LevelRef;
import com.google.android.libraries.maps.tiledata.TileBuilder;
import com.google.android.libraries.maps.tiledata.TileData;
import com.google.android.libraries.maps.tiledata.TileEntry;
import com.google.android.libraries.maps.tiledata.TileInfo;
import com.google.android.libraries.maps.tiledata.TileItem;
import com.google.android.libraries.maps.tiledata.TileRenderOptions;
import com.google.android.libraries.maps.tiledata.Viewport;
import com.google.android.libraries.maps.tileproto.TileConfigs.TileConfig;
import com.google.android.libraries.maps.tileproto.TileProtos.TileProto;
import com.google.android.libraries.maps.util.Supplier;
import com.google.android.libraries.maps.zoom.ZoomSpec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Dispatcher for viewports and tiles that delegates to the local RenderFactory.
 */
public final class TileDispatcher implements Dispatcher {
  private final TileRenderQueue mapSession;
  private final RenderFactory renderFactory;
  private final TimeSource timeSource;
  private final TileRenderOptions options;
  private final boolean batchingEnabled;

  public TileDispatcher(TileRenderQueue mapSession,
      RenderFactory renderFactory, TimeSource timeSource, TileRenderOptions options,
      boolean batchingEnabled) {
    this.mapSession = mapSession;
    this.renderFactory = renderFactory;
    this.timeSource = timeSource;
    this.options = options;
    this.batchingEnabled = batchingEnabled;
  }

  @Override
  public final void dispatchTiles(TileData tile, TileItem info, DrawFlags drawModeFlags,
      final DispatchCallback callback) {
    // Taken before batching, so the elapsed time passed to the callback includes the splitting
    // work as well as rendering.
    final long started = timeSource.now();

    TileData batchedDefaultTile = tile;
    List<TileData> batchedTileData = Collections.emptyList();
    // Batching needs all three conditions; for example a DEFAULT tile at level 13, or any tile
    // when batching is off, goes straight to the zoom check with the original tile and an empty
    // batched list.
    if (batchingEnabled
        && tile.tileType.equals(TileType.DEFAULT)
        && tile.coord.level >= 14) {
      // Batchable indexing: entries and labels are grouped by level, each level becomes its own tile.
      Map<FeatureId, TileData> levelToBatchedTileMap = new HashMap<>();
      Map<LevelId, List<TileEntry>> entryIndex = new HashMap<>();

      Iterator<TileEntry> entryIterator = tile.entryIterator();
      while (entryIterator.hasNext()) {
        TileEntry entry = entryIterator.next();
        LevelIdList entryLevelIdList = null;
        // Only types 3 and 8 supply a level list, directly or through the referenced entry; every
        // other entry reaches the indexer with a null list.
        if (entry.getType() == 3) {
          entryLevelIdList = ((LevelEntry) entry).levelIdList;
        } else if (entry.getType() == 8) {
          entryLevelIdList = ((LevelRef) entry).reference.levelIdList;
        }
        EntryIndexer.indexEntry(entry, entryLevelIdList, entryIndex);
      }
      Map<LevelId, List<LabelSpec>> labelIndex = new HashMap<>();
      TileInfo promotionInfo = tile.info;
      // Labels come only from the tile's info; with no info the label index stays empty.
      if (promotionInfo != null) {
        for (LabelSpec spec : promotionInfo.labelSet.specs) {
          EntryIndexer.indexLabel(spec, LevelIdList.fromProto(LabelUtils.getLabelGroup(spec)),
              labelIndex);
        }
      }

      // When both indexes are empty, the original tile is dispatched unchanged and no batched
      // tiles are built.
      if (!entryIndex.isEmpty() || !labelIndex.isEmpty()) {
        List<TileEntry> entries = tile.entries;
        // getClass() acts as a null check and throws NullPointerException if the entry list is
        // null; the same idiom guards the level name and the built options below.
        entries.getClass();
        // Both working sets start with everything, and each level removes what it takes, so after
        // the loop they hold exactly what the default tile keeps.
        Set<TileEntry> defaultEntries = new HashSet<>(entries);
        Set<LabelSpec> labels;
        if (promotionInfo != null) {
          labels = new HashSet<>(promotionInfo.labelSet.specs);
        } else {
          labels = new HashSet<>();
        }

        // Iterates the union of both key sets, so a level with only labels or only entries still
        // gets its own tile.
        for (LevelId levelId : new ImmutableSetBuilder<LevelId>()
            .addAll(entryIndex.keySet())
            .addEach(labelIndex.keySet())
            .build()) {
          // A new builder is filled from the tile's proto, so only the copy receives the per-level
          // options and the original proto is left as it was.
          TileProto tileProto = tile.getProto();
          LiteMessage.MethodToInvoke newBuilder = LiteMessage.MethodToInvoke.NEW_BUILDER;
          LiteMessage.Builder builder1 =
              (LiteMessage.Builder) tileProto
                  .dynamicMethod(newBuilder, null, null);
          builder1.mergeFrom(tileProto);
          TileProto.Builder promotedProtoBuilder = (TileProto.Builder) builder1;
          TileConfig tileOptions = tile.getProto().tileOptions;
          // Missing options fall back to the default instance so the copy can still carry a name.
          if (tileOptions == null) {
            tileOptions = TileConfig.DEFAULT_INSTANCE;
          }
          LiteMessage.Builder builder2 =
              (LiteMessage.Builder) tileOptions
                  .dynamicMethod(newBuilder, null, null);
          builder2.mergeFrom(tileOptions);
          TileConfig.Builder tileOptionsBuilder = (TileConfig.Builder) builder2;
          String name = levelId.levelId.getValue();
          // A builder that has already produced a message must be made mutable again before its
          // instance is written directly.
          if (tileOptionsBuilder.isBuilt) {
            tileOptionsBuilder.ensureMutable();
            tileOptionsBuilder.isBuilt = false;
          }
          TileConfig instance = (TileConfig) tileOptionsBuilder.instance;
          name.getClass();
          // The name's presence bit 0x20 is set together with the value.
          instance.bitField0 |= 0x20;
          instance.name = name;

          if (promotedProtoBuilder.isBuilt) {
            promotedProtoBuilder.ensureMutable();
            promotedProtoBuilder.isBuilt = false;
          }
          TileProto tileProto2 = (TileProto) promotedProtoBuilder.instance;
          TileConfig build = (TileConfig) tileOptionsBuilder.build();
          build.getClass();
          tileProto2.tileOptions = build;
          // Bit 1 marks tileOptions as present on the copy; the zoom check below tests the same
          // bit on the original proto.
          tileProto2.bitField0 |= 1;
          TileProto promotedTileProto = (TileProto)
              promotedProtoBuilder.build();

          // A level found only among labels gets an empty entry list, and a level found only among
          // entries gets an empty label list.
          List<TileEntry> promotedDefaultEntries = entryIndex.containsKey(levelId)
              ? entryIndex.get(levelId)
              : ImmutableList.<TileEntry>of();
          defaultEntries.removeAll(promotedDefaultEntries);

          List<LabelSpec> promotedLabels = labelIndex.containsKey(levelId)
              ? labelIndex.get(levelId)
              : ImmutableList.<LabelSpec>of();
          labels.removeAll(promotedLabels);

          // Each level tile has type ALL and the original coordinate moved to that level.
          TileBuilder promotedTileBuilder = new TileBuilder(
              tile,
              promotedTileProto,
              TileType.ALL,
              tile.coord.withLevel(levelId));
          promotedTileBuilder.entries = promotedDefaultEntries;
          if (promotionInfo != null) {
            // Copies the info but replaces its label set with this level's labels only.
            TileInfo promotedInfo = new TileInfo(promotionInfo);
            promotedInfo.labelSet = (LabelSet) ((LabelSet.Builder) LabelSet.DEFAULT_INSTANCE.toBuilder())
                .addAllSpecs(promotedLabels).build();
            promotedTileBuilder.info = promotedInfo;
          }
          levelToBatchedTileMap.put(levelId.levelId, promotedTileBuilder.build());
        }

        // Keeps the original proto, type and coordinate, and only the entries no level claimed.
        TileBuilder defaultTileBuilder = new TileBuilder(tile,
            tile.getProto(),
            tile.tileType,
            tile.coord);
        defaultTileBuilder.entries = ImmutableSets.copyOf(defaultEntries);
        // The default tile keeps only the labels that were not moved to a level tile.
        if (promotionInfo != null) {
          TileInfo defaultInfo = new TileInfo(promotionInfo);
          defaultInfo.labelSet = (LabelSet) ((LabelSet.Builder) LabelSet.DEFAULT_INSTANCE.toBuilder())
              .addAllSpecs(labels).build();
          defaultTileBuilder.info = defaultInfo;
        }
        batchedDefaultTile = defaultTileBuilder.build();
      }

      // Batched tiles follow the HashMap's iteration order, not any level order.
      if (!levelToBatchedTileMap.isEmpty()) {
        batchedTileData = new ArrayList<>();
        for (FeatureId id : levelToBatchedTileMap.keySet()) {
          batchedTileData.add(levelToBatchedTileMap.get(id));
        }
      }
    }

    TileProto setForTile = tile.getProto();
    TileConfig setForTile1 = setForTile.tileOptions;
    if (setForTile1 == null) {
      setForTile1 = TileConfig.DEFAULT_INSTANCE;
    }
    // The zoom limit is checked only when the proto marks tileOptions present and those options
    // have bit 0x10 set; it always reads the original tile, not the promoted copies.
    if ((setForTile.bitField0 & 0x1) != 0 && (setForTile1.bitField0 & 0x10) != 0) {
      TileConfig tileConfig = tile.getProto().tileOptions;
      ZoomSpec zoomSpec = (tileConfig == null ? TileConfig.DEFAULT_INSTANCE : tileConfig).zoomSpec;
      if (zoomSpec == null) {
        zoomSpec = ZoomSpec.DEFAULT_INSTANCE;
      }
      // Tiles whose zoom level is above 21 are not dispatched.
      if ((zoomSpec.bitField0 & 0x1) != 0) {
        TileConfig tileConfig2 = tile.getProto().tileOptions;
        ZoomSpec zoomSpec2 = (tileConfig2 == null ? TileConfig.DEFAULT_INSTANCE : tileConfig2).zoomSpec;
        if (zoomSpec2 == null) {
          zoomSpec2 = ZoomSpec.DEFAULT_INSTANCE;
        }
        // For example zoomLevel 22 returns here, before any render and without a callback.
        if (zoomSpec2.zoomLevel > 21) {
          return;
        }
      }
    }

    // Renders the leftover default tile when batching split the tile, otherwise the original; a
    // null result ends the call with no callback.
    com.google.android.libraries.maps.results.TileResult result = renderFactory.create(
        batchedDefaultTile, info, drawModeFlags, mapSession, options);
    if (result == null) {
      return;
    }

    ArrayList<com.google.android.libraries.maps.results.TileResult> batchedTileResults = new ArrayList<>();
    boolean dispatchBatchedTiles = true;
    for (TileData batchedTile : batchedTileData) {
      // Batched tiles are rendered with a null source set; the first null result stops the loop,
      // and the results made so far are not reported.
      com.google.android.libraries.maps.results.TileResult batchedTileResult = renderFactory.create(
          batchedTile, null /* sourceSet */, drawModeFlags, mapSession, options);

      if (batchedTileResult == null) {
        dispatchBatchedTiles = false;
        break;
      }
      batchedTileResults.add(batchedTileResult);
    }

    if (dispatchBatchedTiles) {
      // Default and batched results are reported together in one call, with time measured from the
      // start of batching.
      callback.onDispatched(result,
          batchedTileResults,
          timeSource.now() - started);
    }
  }

  @Override
  public final void dispatchRequest(Viewport viewport, DrawFlags drawModeFlags, TileEventSource source,
      DispatchCallback callback) {
    long started = timeSource.now();
    RenderFactory renderFactory = this.renderFactory;
    TileRenderQueue mapSession = this.mapSession;
    AssetLoader assetLoader = renderFactory.assetLoader;
    Resources resources = renderFactory.resources;
    Supplier<Boolean> enabledSupplier = renderFactory.enabledSupplier;
    // Builds the renderer from the factory's asset loader, resources and enabled supplier; the
    // remaining constructor arguments are fixed at null, 0 and -1.
    ViewportRenderer result = new ViewportRenderer(viewport.key, mapSession,
        assetLoader, resources, viewport, null, 0, null, -1L, -1L, enabledSupplier, null);
    // Preparing happens before the callback, so the callback always receives a renderer already
    // prepared for this viewport, flags and event source.
    result.prepare(viewport, drawModeFlags, source);

    callback.onDispatched(result,
        Collections.<com.google.android.libraries.maps.results.TileResult>emptyList(),
        timeSource.now() - started);
  }
}
