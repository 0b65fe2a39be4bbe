/*
 * Maps a tile status to the listener's integer result codes: ordinal 0 with a tile gives 0 and the
 * building entries found in it, ordinal 3 gives 2 with null, and anything else, including ordinal
 * 0 without a tile, gives 1 with null. Entries come only from features of type 3 for which
 * hasFlag(flags, 8) holds, each becoming a BuildingEntry of the feature's building and a triangle
 * shape.
 */
package com.google.android.libraries.maps.cache3;

import com.google.android.apps.gmm.map.api.model.Bounds;
import com.google.android.apps.gmm.map.api.model.Triangle;
import com.google.android.apps.gmm.map.api.model.TriangleArray;
import com.google.android.apps.gmm.map.api.model.TriangleShape;
import com.google.android.apps.gmm.map.api.model.WorldPoint;
import com.google.android.libraries.maps.ca.BuildingEntry;
import com.google.android.libraries.maps.cf.AreaFeature;
import com.google.android.libraries.maps.cf.Feature;
import com.google.android.libraries.maps.cf.FeatureFlags;
import com.google.android.libraries.maps.cf.Tile;
import com.google.android.libraries.maps.cf.TileCoord;
import com.google.android.libraries.maps.cf.VectorTile;
import com.google.android.libraries.maps.cn.TileCallback;
import com.google.android.libraries.maps.cn.TileStatus;
import com.google.android.libraries.maps.il.ImmutableList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A converter which adapts the TileProvider return type (a vector data tile) to the form accepted
 * by the indoor building cache.
 */
public final class ResultConverter implements TileCallback {
  private final EntriesListener listener;

  public ResultConverter(EntriesListener listener) {
    this.listener = listener;
  }

  @Override
  public final void onResult(
      TileCoord key, TileStatus result, Tile data, Tile oldData) {
    switch (result.ordinal()) {
      case 0:
        if (data != null) {
          // Starts as an immutable empty list and becomes an ArrayList on the first entry, so a
          // tile with no matching features allocates no list.
          List<BuildingEntry> entries = ImmutableList.of();
          Iterator<?> iterator = ((VectorTile) data).featureIterator();
          while (iterator.hasNext()) {
            Feature r = (Feature) iterator.next();
            if (r.getType() == 3) {
              BuildingEntry entry = fromFeature((AreaFeature) r);
              if (entry != null) {
                if (entries.isEmpty()) {
                  entries = new ArrayList<>();
                }
                entries.add(entry);
              }
            }
          }
          entries.size();
          listener.onResult(key, 0, entries);
        } else {
          listener.onResult(key, 1, null);
        }
        return;

      case 3:
        listener.onResult(key, 2, null);
        return;

      default:
        listener.onResult(key, 1, null);
        return;
    }
  }

  /**
   * Returns null for features without flag 8, which the caller skips. New points are allocated for
   * every triangle because each points array is handed to a Triangle constructor.
   */
  private static BuildingEntry fromFeature(AreaFeature feature) {
    if (!FeatureFlags.hasFlag(feature.flags, 8)) {
      return null;
    }

    TriangleShape shape = new TriangleShape();
    TriangleArray coords = feature.triangles;
    List<Triangle> polygons = new ArrayList<>();
    for (int i = 0; i < coords.getTriangleCount(); ++i) {
      WorldPoint points[] = {new WorldPoint(), new WorldPoint(), new WorldPoint()};

      coords.getTriangle(i, points[0], points[1], points[2]);
      polygons.add(new Triangle(points));
    }

    for (Triangle polygon : polygons) {
      Bounds polygonBounds = polygon.getBounds();
      // Triangles whose bounds are the EMPTY_BOUNDS sentinel, compared by identity, are left out
      // of the shape.
      if (polygonBounds != TriangleShape.EMPTY_BOUNDS) {
        // Grow the shape's bounds so that they cover the triangle.
        Bounds bounds = shape.bounds;
        if (bounds == TriangleShape.EMPTY_BOUNDS) {
          // The first kept triangle's corners are copied, not shared, because later triangles
          // widen shape.bounds in place.
          shape.bounds = new Bounds(WorldPoint.copyOf(polygonBounds.min),
              WorldPoint.copyOf(polygonBounds.max));
        } else {
          // For example, bounds (0,0)-(2,2) and a triangle spanning (1,-1)-(3,1) give
          // (0,-1)-(3,2).
          bounds.min.x = Math.min(bounds.min.x, polygonBounds.min.x);
          bounds.min.y = Math.min(bounds.min.y, polygonBounds.min.y);
          bounds.max.x = Math.max(bounds.max.x, polygonBounds.max.x);
          bounds.max.y = Math.max(bounds.max.y, polygonBounds.max.y);
          // Drops the center and span derived from the old corners.
          bounds.cachedCenter = null;
          bounds.cachedSpan = null;
        }
        shape.triangles.add(polygon);
      }
    }

    return new BuildingEntry(feature.building, shape);
  }
}
