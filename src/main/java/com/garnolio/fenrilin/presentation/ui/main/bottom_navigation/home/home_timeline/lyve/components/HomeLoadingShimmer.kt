/*
 * Draws a full-size loading placeholder for the home timeline: six stacked ShimmerHomeItem rows
 * that share one color list and one pair of looping float values. renderContent wraps
 * renderShimmerBox in FenriLinTheme. renderShimmerBox measures the available width, turns the dp
 * offsets into pixels and passes the animated values to each row.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.lyve.components

import android.annotation.SuppressLint
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinTheme

class HomeLoadingShimmer {

    @SuppressLint("NotConstructor")
    @Composable
    fun renderContent() {
        // This is smaller than the default startOffsetMin, so endOffset below comes out negative.
        val endOffsetMax: Dp = 12.dp
        FenriLinTheme {
            renderShimmerBox(endOffsetMax)
        }
    }

    @SuppressLint("NotConstructor")
    @Composable
    fun renderShimmerBox(
        endOffsetMax: Dp,
        startOffsetMin: Dp = 16.dp
    ) {
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
        ) {
            val density = LocalDensity.current
            // The first animation's pixel distance is the available width minus startOffsetMin on
            // both sides. For example, 360.dp at density 2 gives (360 - 32) * 2 = 656 px.
            val startOffset = density.run { (maxWidth - 2 * startOffsetMin).toPx() }
            // With the defaults this is -4.dp, or -8 px at density 2, so bounceValue is -1.6 px.
            // firstAnimation then ends at 654.4 px and secondAnimation at -9.6 px.
            val endOffset = density.run { (endOffsetMax - startOffsetMin).toPx() }
            val bounceValue = endOffset * .2f

            // Both animations run on the same infinite transition
            val transition = rememberInfiniteTransition()

            // Each cycle holds at 0 through the 300 ms delay, moves linearly for 1300 ms, then
            // restarts at 0, so one loop lasts 1600 ms.
            val firstAnimation by transition.animateFloat(
                initialValue = 0f,
                targetValue = startOffset + bounceValue,
                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = 1300,
                        delayMillis = 300,
                        easing = LinearEasing
                    ),
                    repeatMode = RepeatMode.Restart
                )
            )

            // Same timing as firstAnimation, so the two values reach their ends together on every
            // cycle.
            val secondAnimation by transition.animateFloat(
                initialValue = 0f,
                targetValue = endOffset + bounceValue,
                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = 1300,
                        delayMillis = 300,
                        easing = LinearEasing
                    ),
                    repeatMode = RepeatMode.Restart
                )
            )

            // Nearly opaque edges surround a more transparent middle band.
            val shimmerColors = listOf(
                Color.LightGray.copy(alpha = 0.9f),
                Color.LightGray.copy(alpha = 0.3f),
                Color.LightGray.copy(alpha = 0.9f)
            )

            // The delegated animation values are read here during composition, so this scope
            // recomposes every frame and all six rows get identical values.
            Column {
                repeat(6) {
                    ShimmerHomeItem(
                        shimmerColors,
                        firstAnimation,
                        secondAnimation,
                        bounceValue
                    )
                }
            }


        }
    }

}
