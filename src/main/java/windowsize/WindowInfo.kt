package windowsize

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dimension.Spacing

/**
 * Holds the calculated window type information and dimensions.
 * screenWidthInfo and screenHeightInfo classify the screen (Compact, Medium, Expanded),
 * screenWidth and screenHeight are the screen size in dp and windowDimensions holds the
 * spacing and padding values calculated from the screen size.
 */
data class WindowInfo(
    val screenWidthInfo: WindowType,
    val screenHeightInfo: WindowType,
    val screenWidth: Dp,
    val screenHeight: Dp,
    val widthPixels: Int,
    val heightPixels: Int,
    val windowDimensions: Dimensions,
) {
    // The small and medium spacing steps: medium is the vertical spacing of the height band and
    // small half of it.
    val spacing get() = Spacing(windowDimensions.verticalSpacing / 2, windowDimensions.verticalSpacing)

    // Window size categories
    sealed class WindowType {
        object Compact : WindowType()
        object Medium : WindowType()
        object Expanded : WindowType()
    }
}

// Holds the calculated spacing and padding values, in dp
data class Dimensions(
    var verticalSpacing: Dp = 8.dp,
    var horizontalSpacing: Dp = 8.dp,
    var verticalPadding: Dp = 8.dp,
    var horizontalPadding: Dp = 8.dp,
    var buttonPadding: Dp = 8.dp,
    var screenHeight: Dp = 8.dp,
    var screenWidth: Dp = 8.dp,
)

/**
 * Calculates the current window size information and relevant dimensions.
 *
 * @return A WindowInfo instance containing window type classifications and calculated dimensions.
 */
@Composable
fun rememberWindowInfo(): WindowInfo {
    val configuration = LocalConfiguration.current
    val dimensions = Dimensions()
    val screenWidthDp = configuration.screenWidthDp
    // Width bands are under 600, 600 to 839, and 840 or more dp, each setting its own
    // horizontal spacing and padding; buttonPadding is the horizontal padding times 4.
    val widthType = when {
        screenWidthDp < 600 -> {
            dimensions.horizontalSpacing = 8.dp
            dimensions.horizontalPadding = 16.dp
            WindowInfo.WindowType.Compact
        }
        screenWidthDp < 840 -> {
            dimensions.horizontalSpacing = 8.dp
            dimensions.horizontalPadding = 20.dp
            WindowInfo.WindowType.Medium
        }
        else -> {
            dimensions.horizontalSpacing = 12.dp
            dimensions.horizontalPadding = 24.dp
            WindowInfo.WindowType.Expanded
        }
    }
    dimensions.buttonPadding = dimensions.horizontalPadding * 4
    val screenHeightDp = configuration.screenHeightDp
    // Height bands are under 480, 480 to 899, and 900 or more dp; only vertical spacing
    // varies, from 6 to 8 to 10, while vertical padding stays 8.
    val heightType = when {
        screenHeightDp < 480 -> {
            dimensions.verticalSpacing = 6.dp
            WindowInfo.WindowType.Compact
        }
        screenHeightDp < 900 -> {
            dimensions.verticalSpacing = 8.dp
            WindowInfo.WindowType.Medium
        }
        else -> {
            dimensions.verticalSpacing = 10.dp
            WindowInfo.WindowType.Expanded
        }
    }
    dimensions.verticalPadding = 8.dp
    // The dp values are also passed as the pixel counts, so widthPixels and heightPixels hold
    // dp and not physical pixels.
    return WindowInfo(widthType, heightType, screenWidthDp.dp, screenHeightDp.dp, screenWidthDp, screenHeightDp, dimensions)
}
