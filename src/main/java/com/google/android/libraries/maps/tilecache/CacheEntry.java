package com.google.android.libraries.maps.tilecache;

import com.google.android.libraries.maps.tile.ProtoTile;
import com.google.android.libraries.maps.tile.Tile;
import com.google.android.libraries.maps.tile.TileFlags;

import java.lang.ref.SoftReference;

/** Container around a tile or a soft reference to a tile. */
final class CacheEntry {
  public final Tile strong;
  public final SoftReference<Tile> soft;

  /**
   * Creates a new cache entry. If the tile is a {@link ProtoTile}, it is cached strongly.
   * Otherwise, the tile is cached softly.
   */
  public CacheEntry(Tile tile) {
    int marker = TileFlags.flags;
    // Exactly one of strong and soft is non-null. A null tile gets a soft reference to null.
    this.strong = tile instanceof ProtoTile ? tile : null;
    // A soft reference lets the collector reclaim non-ProtoTile tiles under memory pressure.
    this.soft = strong == null ? new SoftReference<>(tile) : null;
  }
}
