/*
 * Draws a loading placeholder for the timeline as a column of six shimmer rows sized from the
 * space available. ShimmerBox measures that space, turns it into pixel widths and runs two endless
 * linear animations on one shared transition. Each animation sweeps from 0 to its own width plus a
 * gradient band, and each 1300 ms pass starts after a 300 ms delay. On every frame, both offsets,
 * the colors and the band width go to ShimmerTimelineItem for each row. Content wraps ShimmerBox
 * in the app theme.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.components

import androidx.compose.animation.core.LinearEasing
import android.annotation.SuppressLint
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.unit.times
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinTheme

class TimelineLoadingShimmer {

    @SuppressLint("NotConstructor")
    @Composable
    fun Content() {
        FenriLinTheme {
            ShimmerBox(12.dp)
        }
    }

    @SuppressLint("NotConstructor")
    @Composable
    fun ShimmerBox(
        width: Dp,
        horizontalPadding: Dp = 16.dp,
    ) {
        // BoxWithConstraints exposes maxWidth, so the sweep range follows the actual screen or
        // parent width.
        BoxWithConstraints(
            modifier = Modifier.fillMaxSize()
        ) {
            val localDensity = LocalDensity.current
            val animatedProgress: Int = 6 // Placeholder item count
            val animationDuration = 1300 // milisecond
            val animationDelay = 300 // milisecond
            // Full row width less padding on both sides, for example 360 dp minus 32 dp gives 328
            // dp, which is 656 px at density 2.
            val boxWidthPx =
                with(localDensity) { (maxWidth - (2 * horizontalPadding)).toPx() }
            // For example, a width of 120 dp less 16 dp of padding gives 104 dp, which is 208 px
            // at density 2.
            val textWidthPx = with(localDensity) { (width - horizontalPadding).toPx() }
            // The band is a fifth of the text width, so 208 px gives a band of 41.6 px.
            val gradientWidthPx = textWidthPx * 0.2f

            val infiniteTransition = rememberInfiniteTransition()

            // The end value adds the band width to the box width, for example 656 + 41.6 = 697.6
            // px.
            val translateAnimation = infiniteTransition.animateFloat(
                initialValue = 0f,
                targetValue = boxWidthPx + gradientWidthPx,
                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = animationDuration,
                        easing = LinearEasing,
                        delayMillis = animationDelay,
                    ),
                    repeatMode = RepeatMode.Restart,
                ),
            )
            // It uses the same timing on the same transition as the first animation, so both
            // offsets stay in step over a shorter range.
            val translateAnimation2 = infiniteTransition.animateFloat(
                initialValue = 0f,
                targetValue = textWidthPx + gradientWidthPx,
                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = animationDuration,
                        easing = LinearEasing,
                        delayMillis = animationDelay,
                    ),
                    repeatMode = RepeatMode.Restart,
                ),
            )

            // The more transparent middle stop, between two 0.9 alpha edges, forms the moving
            // highlight.
            val shimmerColors = listOf(
                Color(0xFFCCCCCC).copy(alpha = 0.9f),
                Color(0xFFCCCCCC).copy(alpha = 0.3f),
                Color(0xFFCCCCCC).copy(alpha = 0.9f),
            )

            Column {
                // Reading the animation values here makes the column recompose on every frame.
                repeat(animatedProgress) { index ->
                    ShimmerTimelineItem(
                        shimmerColors,
                        translateAnimation.value,
                        translateAnimation2.value,
                        gradientWidthPx
                    )
                }
            }
        }
    }
}
