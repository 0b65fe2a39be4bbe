/*
 * Supplies whether the screen counts as large: true at once when zze.zza(context) holds, otherwise
 * decided by estimating the physical size from display metrics.
 */
package com.google.android.libraries.maps.cb;

import android.content.Context;
import android.util.DisplayMetrics;

import com.google.android.libraries.maps.ej.zze;
import com.google.android.libraries.maps.ij.zzar;

final class zzf implements zzar {
    private final com.google.android.libraries.maps.bh.zza zza;

    public zzf(com.google.android.libraries.maps.bh.zza dependencies) {
        this.zza = dependencies;
    }

    public final Object zza() {
        boolean largeScreen = true;
        Context context = this.zza.zzb();
        if (!zze.zza(context)) {
            float xDpi = (float) context.getResources().getDisplayMetrics().densityDpi;
            float yDpi;
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // Use the reported dpi only when both axes are within 25% of the density bucket.
            if (!(Math.abs(displayMetrics.xdpi - xDpi) / xDpi > 0.25d) && !(Math.abs(displayMetrics.ydpi - xDpi) / xDpi > 0.25d)) {
                xDpi = displayMetrics.xdpi;
                yDpi = displayMetrics.ydpi;
            } else {
                // When either reported dpi strays too far, both axes use the density bucket
                // instead.
                yDpi = xDpi;
            }
            // Example: 1080x1920 pixels at 320 dpi gives 3.375 by 6 inches, and 11.39 + 36 = 47.39
            // is under 49, so the result is false; 1600x2560 at 320 dpi gives 5 by 8 inches and
            // 89, so true.
            float widthInches = ((float) displayMetrics.widthPixels) / xDpi;
            float heightInches = ((float) displayMetrics.heightPixels) / yDpi;
            // Large when the diagonal is at least 7 inches.
            if (!(((widthInches * widthInches) + (heightInches * heightInches)) >= 49.0f)) {
                largeScreen = false;
            }
        }
        return Boolean.valueOf(largeScreen);
    }
}
