package windowsize;

import android.content.res.Configuration;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class WindowInfoKt {
    /**
     * Calculates the current window size information and relevant dimensions.
     *
     * @return A WindowInfo instance containing window type classifications and calculated dimensions.
     */
    public static final WindowInfo rememberWindowInfo(Composer composer) {
        // The group start here must be paired with the end call before returning, or the
        // composition structure breaks.
        composer.f(7486215);
        Configuration configuration = (Configuration) composer.t(AndroidCompositionLocals_androidKt.a);
        Dimensions dimensions = new Dimensions();
        int screenWidthDp = configuration.screenWidthDp;
        // Horizontal values and width type based on screen width
        WindowInfo.WindowType widthType;
        // Width bands are under 600, 600 to 839, and 840 or more dp, each setting its own
        // horizontal spacing and padding.
        if (screenWidthDp < 600) {
            dimensions.horizontalSpacing = 8;
            float padding = dimensions.horizontalPadding = 16;
            float width = screenWidthDp;
            // Here width cancels out, so buttonPadding is just padding times 4, for example 16 * 4
            // = 64 dp.
            dimensions.buttonPadding = (width - (width - padding)) * 4;
            widthType = WindowInfo.WindowType.Compact.INSTANCE;
        } else if (screenWidthDp < 840) {
            dimensions.horizontalSpacing = 8;
            float padding = dimensions.horizontalPadding = 20;
            float width = screenWidthDp;
            dimensions.buttonPadding = (width - (width - padding)) * 4;
            widthType = WindowInfo.WindowType.Medium.INSTANCE;
        } else {
            dimensions.horizontalSpacing = 12;
            float padding = dimensions.horizontalPadding = 24;
            float width = screenWidthDp;
            dimensions.buttonPadding = (width - (width - padding)) * 4;
            widthType = WindowInfo.WindowType.Expanded.INSTANCE;
        }
        int screenHeightDp = configuration.screenHeightDp;
        // Vertical values and height type based on screen height
        WindowInfo.WindowType heightType;
        // Height bands are under 480, 480 to 899, and 900 or more dp; only vertical spacing
        // varies, from 6 to 8 to 10, while vertical padding stays 8.
        if (screenHeightDp < 480) {
            dimensions.verticalSpacing = 6;
            dimensions.verticalPadding = 8;
            heightType = WindowInfo.WindowType.Compact.INSTANCE;
        } else if (screenHeightDp < 900) {
            dimensions.verticalPadding = dimensions.verticalSpacing = 8;
            heightType = WindowInfo.WindowType.Medium.INSTANCE;
        } else {
            dimensions.verticalSpacing = 10;
            dimensions.verticalPadding = 8;
            heightType = WindowInfo.WindowType.Expanded.INSTANCE;
        }
        // The dp values are also passed as the pixel counts, so widthPixels and heightPixels hold
        // dp and not physical pixels.
        WindowInfo windowInfo = new WindowInfo(widthType, heightType, screenWidthDp, screenHeightDp, screenWidthDp,
                screenHeightDp, dimensions);
        composer.K();
        return windowInfo;
    }
}
