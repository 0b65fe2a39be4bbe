package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.fenrilin_home

import androidx.compose.runtime.MutableState
import com.garnolio.fenrilin.presentation.components.multifab.MultiFabState
import kotlin.Unit

/**
 * Action that collapses the expanded MultiFAB when the user taps the scrim.
 *
 * **Key Logic:**
 * - Checks if current state is EXPANDED
 * - Updates multiFabState.value to COLLAPSED
 * - If the state is already COLLAPSED, nothing changes
 *
 * @param multiFabState MutableState<MultiFabState> controlling fab expansion/collapse state
 *
 * @see MultiFabOverlayContent The composable that calls this action
 * @see MultiFabState Enum with COLLAPSED and EXPANDED values
 */
internal class MultiFabCollapseAction(
    private val multiFabState: MutableState<MultiFabState>
) : () -> Unit {

    /**
     * Only EXPANDED is changed, so a tap on an already collapsed scrim writes nothing and triggers
     * no recomposition.
     */
    override fun invoke() {
        // If the MultiFAB is currently in an expanded state, collapse it
        if (multiFabState.value == MultiFabState.EXPANDED) {
            multiFabState.value = MultiFabState.COLLAPSED
        }
    }


}
