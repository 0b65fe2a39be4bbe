/*
 * Draws the post-details loading placeholder as an endless shimmer. The no-argument overload wraps
 * the parameterised one in the app theme. The parameterised one converts the available widths to
 * pixels and drives two float animations from one infinite transition. It passes their current
 * values, the overshoot and a grey gradient palette to ShimmerPostDetailsItem inside a Column.
 * Both animations use the same 1300 ms tween with a 300 ms delay and restart from zero, so they
 * begin and end each cycle together.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details.components

import android.annotation.SuppressLint
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinTheme

class PostDetailsLoadingShimmer {

    /**
     * Lint flags functions named after their enclosing class, and both composables here share the
     * class name.
     */
    @SuppressLint("NotConstructor")
    @Composable
    fun PostDetailsLoadingShimmer() {
        FenriLinTheme {
            PostDetailsLoadingShimmer(itemWidth = 12.dp)
        }
    }

    @SuppressLint("NotConstructor")
    @Composable
    fun PostDetailsLoadingShimmer(
        itemWidth: Dp,
        horizontalPadding: Dp = 16.dp
    ) {
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            val density = LocalDensity.current

            // Width left after padding on both sides, in pixels because animateFloat works on raw
            // floats; e.g. a 360dp max width with 16dp padding gives 328dp, converted by the
            // screen density.
            val fullWidth = with(density) { (maxWidth - horizontalPadding * 2).toPx() }
            val shimmerWidth = with(density) { (itemWidth - horizontalPadding).toPx() }
            // Both animation targets overshoot their widths by this amount, 20% of shimmerWidth;
            // e.g. 100px gives 20px.
            val additionalWidth = shimmerWidth * 0.2f

            // Both animations are created on this one transition, so they run on a shared clock.
            val infiniteTransition = rememberInfiniteTransition()

            val x1 = infiniteTransition.animateFloat(
                initialValue = 0f, targetValue = fullWidth + additionalWidth, animationSpec = infiniteRepeatable(
                    animation = tween(
                        1300, delayMillis = 300
                    ), repeatMode = RepeatMode.Restart
                )
            )
            val x2 = infiniteTransition.animateFloat(
                initialValue = 0f, targetValue = shimmerWidth + additionalWidth, animationSpec = infiniteRepeatable(
                    animation = tween(
                        1300, delayMillis = 300
                    ), repeatMode = RepeatMode.Restart
                )
            )

            val colors = listOf(
                Color(0xFFCCCCCC).copy(alpha = 0.9f),
                Color(0xFFCCCCCC).copy(alpha = 0.3f),
                Color(0xFFCCCCCC).copy(alpha = 0.9f)
            )

            Column() {
                // Reading value here subscribes this scope to every animation frame, so it
                // recomposes on each tick.
                ShimmerPostDetailsItem(colors, x1.value, x2.value, additionalWidth)
            }
        }
    }
}
