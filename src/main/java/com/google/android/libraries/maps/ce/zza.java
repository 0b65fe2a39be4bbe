package com.google.android.libraries.maps.ce;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class zza {

    /**
     * Scales 24 by the screen area, counting at least 409920 pixels.
     */
    public static int zza(Resources resources) {
        // Pixel product is int; very large width and height could overflow, but real display sizes
        // stay far below that.
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        int screenArea = displayMetrics.widthPixels * displayMetrics.heightPixels;
        // Floor at 409920 means small screens always get 24; a 1080x1920 screen (2073600 pixels)
        // gets 2073600*24/409920, truncated to 121.
        return (int) ((screenArea < 409920 ? 409920 : screenArea) * 24 / 409920 / 1.0F);
    }

    /**
     * Returns the number of 128-pixel cells that cover the screen, with two extra cells per axis.
     */
    public static int zzb(Resources resources) {
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Floor drops the partial last cell; e.g. 1080x1920 gives (8+2)*(15+2)=170.
        return ((int) Math.floor(displayMetrics.widthPixels / 128.0F) + 2)
                * ((int) Math.floor(displayMetrics.heightPixels / 128.0F) + 2);
    }
}
