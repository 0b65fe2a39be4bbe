package com.google.android.libraries.maps.cy;

/**
 * Range of obstacle grid cells covered by an oriented box.
 */
final class CellRange {
  /**
   * Column and row maxima are exclusive bounds for the grid loops.
   */
  public int maxColumn;
  public int maxRow;
  public int minColumn;
  public int minRow;

  public CellRange() {
  }
}
