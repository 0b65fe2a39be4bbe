/*
 * Value holder for one tile image with its index, bounds, loaded flag and mutable level.
 */
package app.tiles;

import android.graphics.Bitmap;
import android.graphics.RectF;

public final class BitmapTile {
    public final Bitmap bitmap;
    public final RectF bounds;
    public final boolean loaded;
    public final int index;
    public int level;

    public BitmapTile(int index, Bitmap bitmap, RectF bounds, boolean loaded, int level) {
        this.index = index;
        this.bitmap = bitmap;
        this.bounds = bounds;
        this.loaded = loaded;
        this.level = level;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BitmapTile)) {
            return false;
        }
        BitmapTile bitmapTile = (BitmapTile) obj;
        // Equality compares only the index and the four bound edges, exactly as floats, so tiles
        // covering the same area match whatever their bitmap, loaded flag or level.
        return bitmapTile.index == this.index && bitmapTile.bounds.left == this.bounds.left && bitmapTile.bounds.right == this.bounds.right && bitmapTile.bounds.top == this.bounds.top && bitmapTile.bounds.bottom == this.bounds.bottom;
    }
}
