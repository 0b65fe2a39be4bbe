/*
 * A zero-argument action that toggles a nullable height state between null and a height derived
 * from the screen width.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.components

import androidx.compose.runtime.MutableState
import kotlin.math.roundToInt

class UpdateHeightState(
    private val heightState: MutableState<Int?>,
    private val singleImage: Boolean,
    private val screenWidth: Int,
) : () -> Unit {
    override fun invoke() {
        // A null height becomes a fifth of screenWidth for a single image, or two thirds
        // otherwise. For example, 1080 gives 216 or 720. A height that is already set resets to
        // null.
        heightState.value = if (heightState.value == null)
            (if (singleImage) screenWidth.toDouble() / 5
            else screenWidth.toDouble() * 2 / 3).roundToInt()
        else null
    }
}
