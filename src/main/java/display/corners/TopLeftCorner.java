/*
 * Returns the display's top-left rounded corner from the given insets, or null when none is
 * reported.
 */
package display.corners;

import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class TopLeftCorner {

    public static RoundedCorner topLeftCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
    }
}
