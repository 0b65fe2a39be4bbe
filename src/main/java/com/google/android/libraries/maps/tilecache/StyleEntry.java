package com.google.android.libraries.maps.tilecache;

import com.google.android.libraries.maps.style.StyleTables;

/**
 * An entry holding style table data together with its kind.
 */
final class StyleEntry {
  public final TileKind kind;

  /** The style table bytes. */
  public final byte[] data;

  public final int length;

  /**
   * Null unless this entry was built by the style-table constructor.
   */
  public final StyleTables.Table styleTable;

  /** Construct an entry of the given kind without a style table. */
  public StyleEntry(byte[] data, int length, TileKind kind) {
    this.kind = kind;
    this.data = data;
    this.length = length;
    // Entries built this way never carry a style table, whatever their kind.
    this.styleTable = null;
  }

  /** Construct a style table entry with the given style table. */
  public StyleEntry(byte[] data, int length, StyleTables.Table styleTable) {
    // The kind is always STYLE_TABLE when a table is supplied, so kind and styleTable cannot
    // disagree.
    this.kind = TileKind.STYLE_TABLE;
    this.data = data;
    this.length = length;
    this.styleTable = styleTable;
  }
}
