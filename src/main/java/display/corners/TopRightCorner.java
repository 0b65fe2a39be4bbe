/*
 * Returns the display's top-right rounded corner from the given insets, or null when none is
 * reported.
 */
package display.corners;

import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class TopRightCorner {

    public static RoundedCorner topRightCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
    }
}
