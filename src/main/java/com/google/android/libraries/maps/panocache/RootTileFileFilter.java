/*
 * Accepts regular files named like "tile..._0_0_0", such as "tile7_0_0_0"; directories are
 * rejected.
 */
package com.google.android.libraries.maps.panocache;

import java.io.File;
import java.io.FileFilter;

final class RootTileFileFilter implements FileFilter {

    public RootTileFileFilter() {
    }

    @Override // java.io.FileFilter
    public final boolean accept(File file) {
        return file.isFile() && file.getName().startsWith("tile") && file.getName().endsWith("_0_0_0");
    }

    @Override
    public final String toString() {
        // A fixed label, which gives the filter a readable name when printed.
        return "ROOT_TILE_FILE_FILTER";
    }
}
