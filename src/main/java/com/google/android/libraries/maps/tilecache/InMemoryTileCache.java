/*
 * Keeps tiles by TileCoord in a BoundedCache built from the given capacity, tile type and
 * CacheManager. The constructor also builds one placeholder ProtoTile whose metadata key is made
 * for the tile type at the coordinate (-1, -1, -1). putTile stores that one instance at any
 * coordinate, and isTile recognises it by identity. Every read, write and clear locks on the cache
 * object.
 */
package com.google.android.libraries.maps.tilecache;

import com.google.android.apps.gmm.map.api.model.TileOrigin;
import com.google.android.apps.gmm.map.api.model.TileSpec;
import com.google.android.apps.gmm.map.api.model.TileType;
import com.google.android.libraries.maps.cache.BoundedCache;
import com.google.android.libraries.maps.cache.CacheManager;
import com.google.android.libraries.maps.cache.CacheType;
import com.google.android.libraries.maps.tile.ProtoTile;
import com.google.android.libraries.maps.tile.Tile;
import com.google.android.libraries.maps.tile.TileCoord;
import com.google.android.libraries.maps.tile.TileKeys;
import com.google.android.libraries.maps.tile.TileRequest;
import com.google.android.libraries.maps.tiledata.TileKeyProtos;
import com.google.android.libraries.maps.tiledata.TileProtos;
import com.google.android.libraries.maps.tilestore.TileStore;

/**
 * A cache that keeps a limited number of tiles in memory.
 */
public final class InMemoryTileCache implements TileStore {

  /** Tile coord used as the key of the single tile. */
  private static final TileCoord emptyKey = new TileCoord(-1, -1, -1, null);

  /** The single tile to put in the cache. */
  private final ProtoTile tile;

  /** The cache. */
  private final BoundedCache<TileCoord, Tile> cache;

  /**
   * Creates a new tile cache for the given tile type.
   */
  public InMemoryTileCache(CacheManager cacheManager, TileType tileType, int capacity) {
    CacheType cacheType = CacheType.IN_MEMORY_TILE;

    this.cache = new BoundedCache<>(capacity, cacheType, tileType, cacheManager);
    TileSpec tileSpec = TileSpec.of(tileType);
    TileProtos.TileMetadata.Builder builder =
        (TileProtos.TileMetadata.Builder) TileProtos.TileMetadata.DEFAULT.toBuilder();
    TileKeyProtos.TileKey requestBuilder =
        TileKeys.newKey(
            tileSpec, TileRequest.DEFAULT, tileType.name, emptyKey, "", "");
    // If the builder reports that it was already built, its instance is copied and the flag is
    // cleared before the key is written straight into builder.instance below.
    if (builder.built) {
      builder.copyInstance();
      builder.built = false;
    }
    TileProtos.TileMetadata metadata = (TileProtos.TileMetadata) builder.instance;
    // This getClass call throws NullPointerException if TileKeys.newKey returned null, before the
    // null could be stored as the key.
    requestBuilder.getClass();
    metadata.key = requestBuilder;
    // Sets bit 0 of presentFields along with the key assignment. The tile is then built from this
    // metadata.
    metadata.presentFields |= 1;
    this.tile = new ProtoTile(
        (TileProtos.TileMetadata) builder.build(),
        tileType,
        emptyKey,
        TileOrigin.UNKNOWN);
  }

  @Override
  public boolean contains(TileCoord coord) {
    synchronized (this.cache) {
      return cache.get(coord) != null;
    }
  }

  @Override
  public Tile get(TileCoord coord) {
    synchronized (this.cache) {
      return cache.get(coord);
    }
  }

  @Override
  public boolean isTile(Tile tile) {
    // This compares references, so only the placeholder built by this cache instance matches, not
    // an equal tile from elsewhere.
    return tile == this.tile;
  }

  @Override
  public void put(TileCoord coord, Tile tile) {
    synchronized (this.cache) {
      this.cache.put(coord, tile);
    }
  }

  @Override
  public void putTile(TileCoord coord) {
    // The same shared placeholder object is stored for every coordinate passed here.
    put(coord, this.tile);
  }

  @Override
  public boolean clear() {
    synchronized (cache) {
      cache.clear();
    }
    // Always reports success.
    return true;
  }
}
