/*
 * Draws a row of five stars showing a rating and, when enabled, lets the user pick a new one by
 * pressing a star. A press stores that star's index as the local rating and reports it to
 * onPositiveActionClick at once, while a shared pressed flag drives a spring animation that
 * enlarges the stars during the touch.
 */
package com.garnolio.fenrilin.presentation.dialog.rate_dialog

import android.view.MotionEvent
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garnolio.marsaBaghush.R

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ComposeRateView(
    modifier: Modifier = Modifier,
    rating: Int,
    enabled: Boolean = false,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    animated: Boolean = true,
    onPositiveActionClick: (Int) -> Unit
) {
    // Set from rating only on first composition; remember has no key, so a later different rating
    // argument does not replace a value chosen by touch.
    var rate by remember { mutableStateOf(rating) }
    // One flag for the whole row, so pressing any star resizes all five together.
    var isSelect by remember {
        mutableStateOf(false)
    }

    val dampingRatio = 0.5f
    // With animated true, stars rest at 19dp and spring to 32dp while pressed; with animated false
    // the target is always 32dp, so the size stays fixed.
    val starSize: Dp by animateDpAsState(
        targetValue = if (!isSelect && animated) 19.dp else 32.dp,
        animationSpec = spring(dampingRatio = dampingRatio)
    )


    // The modifier parameter goes to each icon, not to this row.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically
    ) {
        (1..5).forEach { index ->
            Icon(
                painter = painterResource(
                    id = if (index <= rate) R.drawable.ic_star_filled_24 else R.drawable.ic_star_outline_24
                ),
                contentDescription = "star",
                modifier = modifier
                    .width(starSize)
                    .height(starSize)
                    // Pressing a star selects it; releasing ends the pressed state.
                    .pointerInteropFilter { motionEvent ->
                        if (enabled) {
                            // Example: with rate 2, pressing the fourth star sets rate to 4, so
                            // stars one to four repaint filled in the primary colour, star five
                            // stays outlined in grey, and 4 is reported.
                            when (motionEvent.action) {
                                MotionEvent.ACTION_DOWN -> {
                                    isSelect = true
                                    rate = index
                                    onPositiveActionClick.invoke(index)
                                }
                                MotionEvent.ACTION_UP -> {
                                    isSelect = false
                                }
                            }
                        }
                        // Returning true claims every touch on the star, even while disabled.
                        true
                    },
                tint = if (index <= rate) MaterialTheme.colors.primary else Color(0xFFA2ADB1)
            )
        }
    }
}
