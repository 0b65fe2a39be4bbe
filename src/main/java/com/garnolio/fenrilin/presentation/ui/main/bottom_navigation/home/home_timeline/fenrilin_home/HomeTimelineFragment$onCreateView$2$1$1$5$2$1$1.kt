/*
 * Wraps a Compose state holder in a callback, so the multi-FAB can write its new state back.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.fenrilin_home

import androidx.compose.runtime.MutableState
import com.garnolio.fenrilin.presentation.components.multifab.MultiFabState

fun multiFabStateSetter(multiFabState : MutableState<MultiFabState>): (MultiFabState) -> Unit = { state ->
    multiFabState.value = state
}
