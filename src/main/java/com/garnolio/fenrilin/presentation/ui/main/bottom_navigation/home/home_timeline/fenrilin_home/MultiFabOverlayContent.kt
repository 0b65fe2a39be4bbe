package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.fenrilin_home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.garnolio.fenrilin.presentation.components.multifab.MultiFabState

/**
 * Scrim that covers the screen while the MultiFAB is expanded.
 *
 * A full-size Surface in [scrimColor]; tapping it (without a ripple) runs
 * [MultiFabCollapseAction], which collapses the MultiFAB. Its visibility is controlled by the
 * AnimatedVisibility of the caller.
 *
 * @param scrimColor color int for the overlay background
 * @param multiFabState MutableState controlling expansion/collapse state. This composable
 *                      sets it to COLLAPSED when tapped.
 *
 * @see MultiFabCollapseAction Action executed when user taps the scrim
 * @see MultiFabState Enum with COLLAPSED and EXPANDED values
 */
@Composable
internal fun MultiFabOverlayContent(
    scrimColor: Int,
    multiFabState: MutableState<MultiFabState>
) {
    // The empty content is intended; the Surface exists only to paint the scrim and take taps.
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = remember(multiFabState) { MultiFabCollapseAction(multiFabState) }
            ),
        color = Color(scrimColor)
    ) {

    }
}
