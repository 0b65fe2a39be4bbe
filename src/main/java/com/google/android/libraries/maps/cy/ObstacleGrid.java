/*
 * Divides the bounds into a row-major list of cells, each given an ObstacleBucket on first use,
 * plus a parallel secondary list. updateCellRange writes a box's cell span into the shared
 * cellRange, which insert and isClear then loop over, so each call overwrites the previous span.
 * insert accepts a box only when its center lies in the bounds and isClear passes, then adds it to
 * every bucket in that span.
 */
package com.google.android.libraries.maps.cy;

import com.google.android.apps.gmm.map.api.model.zzar;
import com.google.android.libraries.maps.cx.AxisAlignedBox;
import com.google.android.libraries.maps.cx.OrientedBox;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of cells that records placed oriented boxes for overlap tests.
 */
public final class ObstacleGrid implements BoundsProvider {
  private final AxisAlignedBox bounds;
  private final int columnCount;
  private final CellRange cellRange;
  private final AxisAlignedBox extent;
  private final List<ObstacleBucket> primaryCells;
  private final List<ObstacleBucket> secondaryCells;

  @Override
  public final AxisAlignedBox getBounds() {
    return this.bounds;
  }

  @Override
  public final AxisAlignedBox getExtent() {
    return this.extent;
  }

  /**
   * Takes the min and max of the four corners, converts them to column and row indices relative to
   * the bounds' min corner, and clamps them to the grid; upper indices are exclusive. For example,
   * with minX 0, a box spanning x 400 to 900 gives columns floor(400/350) = 1 up to ceil(900/350)
   * = 3, so columns 1 and 2.
   */
  private final void updateCellRange(OrientedBox orientedBox) {
    float maxX = orientedBox.getVertex(0).zzb_4;
    float minY = orientedBox.getVertex(0).zzc;
    float maxY = minY;
    float minX = maxX;
    for (int i = 1; i < 4; i++) {
      zzar vertex = orientedBox.getVertex(i);
      minX = Math.min(vertex.zzb_4, minX);
      minY = Math.min(vertex.zzc, minY);
      maxX = Math.max(vertex.zzb_4, maxX);
      maxY = Math.max(vertex.zzc, maxY);
    }
    float originX = this.bounds.minX;
    float originY = this.bounds.minY;
    // Cells are 350 units wide and 250 units tall.
    this.cellRange.minColumn = (int) Math.max(0.0d, Math.floor((double) ((minX - originX) / 350.0f)));
    this.cellRange.maxColumn = (int) Math.min((double) this.columnCount, Math.ceil((double) ((maxX - originX) / 350.0f)));
    this.cellRange.minRow = (int) Math.max(0.0d, Math.floor((double) ((minY - originY) / 250.0f)));
    // The row count is recovered as the cell count divided by columnCount.
    this.cellRange.maxRow = (int) Math.min((double) (this.primaryCells.size() / this.columnCount), Math.ceil((double) ((maxY - originY) / 250.0f)));
  }

  @Override
  public final boolean insert(OrientedBox obb, OrientedBox ignoreObb, boolean skipVisibilityTest, SightMode visibilityMode) {
    if (!this.bounds.contains(obb.center)) {
      return false;
    }
    updateCellRange(obb);
    if (!isClear(obb, ignoreObb, skipVisibilityTest, visibilityMode)) {
      return false;
    }
    for (int column = this.cellRange.minColumn; column < this.cellRange.maxColumn; column++) {
      for (int row = this.cellRange.minRow; row < this.cellRange.maxRow; row++) {
        ObstacleBucket bucket;
        // Mode ordinal 1 stores into the secondary cells.
        if (visibilityMode.ordinal() != 1) {
          bucket = this.primaryCells.get((this.columnCount * row) + column);
          if (bucket == null) {
            bucket = new ObstacleBucket();
            this.primaryCells.set((this.columnCount * row) + column, bucket);
          }
        } else {
          bucket = this.secondaryCells.get((this.columnCount * row) + column);
          if (bucket == null) {
            bucket = new ObstacleBucket();
            this.secondaryCells.set((this.columnCount * row) + column, bucket);
          }
        }
        bucket.addObstacle(obb);
      }
    }
    return true;
  }

  @Override
  public final boolean isClear(OrientedBox obb, SightMode visibilityMode) {
    return isClear(obb, null, false, visibilityMode);
  }

  @Override
  public final boolean insert(OrientedBox obb, boolean ignoreVisibility, SightMode visibilityMode) {
    return insert(obb, null, ignoreVisibility, visibilityMode);
  }

  @Override
  public final boolean isClear(OrientedBox obb, OrientedBox ignoreObb, boolean ignoreVisibility, SightMode visibilityMode) {
    if (!this.bounds.contains(obb.center)) {
      return false;
    }
    // With ignoreVisibility set, only the center check applies and no buckets are consulted;
    // insert relies on this to place a box regardless of overlaps.
    if (ignoreVisibility) {
      return true;
    }
    updateCellRange(obb);
    for (int column = this.cellRange.minColumn; column < this.cellRange.maxColumn; column++) {
      for (int row = this.cellRange.minRow; row < this.cellRange.maxRow; row++) {
        ObstacleBucket obstacleBucket = this.primaryCells.get((this.columnCount * row) + column);
        if (obstacleBucket != null && obstacleBucket.blocksSight(obb, ignoreObb)) {
          return false;
        }
        // Secondary cells are read only in COUNTERFACTUAL mode, so boxes stored there never block
        // a check in any other mode.
        if (visibilityMode == SightMode.COUNTERFACTUAL) {
          ObstacleBucket secondaryBucket = this.secondaryCells.get((this.columnCount * row) + column);
          if (secondaryBucket != null && secondaryBucket.blocksSight(obb, ignoreObb)) {
            return false;
          }
        }
      }
    }
    return true;
  }

  public ObstacleGrid(AxisAlignedBox bounds, AxisAlignedBox extent) {
    this.primaryCells = new ArrayList<>();
    this.secondaryCells = new ArrayList<>();
    this.cellRange = new CellRange();
    this.bounds = bounds;
    this.extent = extent;
    // For bounds 1000 wide and 600 tall, this gives 3 columns and ceil(2.4) = 3 rows, so 9 null
    // cells in each list, indexed as columnCount * row + column.
    int columns = (int) Math.ceil((bounds.maxX - bounds.minX) / 350.0f);
    int cellCount = (int) Math.ceil((bounds.maxY - bounds.minY) / 250.0f) * columns;
    this.columnCount = columns;
    for (int i = 0; i < cellCount; i++) {
      this.primaryCells.add(null);
      this.secondaryCells.add(null);
    }
  }
}
