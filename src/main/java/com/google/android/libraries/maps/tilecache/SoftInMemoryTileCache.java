/*
 * Works like InMemoryTileCache, with the same placeholder tile and the same locking on the cache
 * object, but stores each tile in a CacheEntry. A ProtoTile is held strongly. Any other tile is
 * held through a SoftReference, which the garbage collector may clear. get unwraps the entry, and
 * if neither reference still yields a tile it removes that entry. contains goes through get, so it
 * can evict in the same way.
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
 * A cache that keeps a limited number of tiles in memory. This is similar to
 * {@link InMemoryTileCache}, but it strongly caches {@link ProtoTile} instances and softly caches
 * the rest of the tiles.
 */
public final class SoftInMemoryTileCache implements TileStore {

  /** Tile coord used as the key of the single tile. */
  private static final TileCoord emptyKey = new TileCoord(-1, -1, -1, null);

  /** The single tile to put in the cache. */
  private final ProtoTile tile;

  /** The cache. */
  private final BoundedCache<TileCoord, CacheEntry> cache;

  /**
   * Creates a new tile cache for the given tile type.
   */
  public SoftInMemoryTileCache(CacheManager cacheManager, TileType tileType, int capacity) {
    CacheType cacheType = CacheType.SOFT_IN_MEMORY_TILE;

    cache = new BoundedCache<TileCoord, CacheEntry>(capacity, cacheType, tileType, cacheManager);
    TileSpec tileSpec = TileSpec.of(tileType);
    TileProtos.TileMetadata.Builder builder =
        (TileProtos.TileMetadata.Builder) TileProtos.TileMetadata.DEFAULT.toBuilder();
    TileKeyProtos.TileKey requestBuilder =
        TileKeys.newKey(
            tileSpec, TileRequest.DEFAULT, tileType.name, emptyKey, "", "");
    if (builder.built) {
      builder.copyInstance();
      builder.built = false;
    }
    TileProtos.TileMetadata metadata = (TileProtos.TileMetadata) builder.instance;
    requestBuilder.getClass();
    metadata.key = requestBuilder;
    metadata.presentFields |= 1;
    this.tile = new ProtoTile(
        (TileProtos.TileMetadata) builder.build(),
        tileType,
        emptyKey,
        TileOrigin.UNKNOWN);
  }

  @Override
  public boolean contains(TileCoord coord) {
    // There is no lock here because get takes it. A check on an entry whose soft reference was
    // cleared removes that entry and returns false.
    return get(coord) != null;
  }

  @Override
  public Tile get(TileCoord coord) {
    synchronized (this.cache) {
      CacheEntry entry = cache.get(coord);
      if (entry == null) {
        return null;
      }
      // The strong reference is tried first. The placeholder is a ProtoTile, so it is always held
      // this way and never disappears.
      Tile tile = entry.strong != null ? entry.strong : null;
      if (tile == null && entry.soft != null) {
        // SoftReference.get returns null once the collector has reclaimed the tile. The entry
        // stays until the check below.
        tile = entry.soft.get();
      }
      if (tile == null) {
        // A cleared entry is dropped here, and the method returns null, the same as a miss. Later
        // lookups for this coordinate then find no entry.
        cache.remove(coord);
      }
      return tile;
    }
  }

  @Override
  public boolean isTile(Tile tile) {
    return tile == this.tile;
  }

  @Override
  public void put(TileCoord coord, Tile tile) {
    synchronized (this.cache) {
      // A new CacheEntry is made on each put. Whether the tile is held strongly or softly is
      // decided by its type at this point.
      this.cache.put(coord, new CacheEntry(tile));
    }
  }

  @Override
  public void putTile(TileCoord coord) {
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
