/*
 * Spacing steps of 4 and 8 dp sit inside AppDimensions, and appDimensions() builds a fresh default
 * instance.
 */
package dimension

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The app's spacing steps. */
data class Spacing(val small: Dp = 4.dp, val medium: Dp = 8.dp)

data class AppDimensions(val spacing: Spacing = Spacing())

fun appDimensions(): AppDimensions = AppDimensions()
