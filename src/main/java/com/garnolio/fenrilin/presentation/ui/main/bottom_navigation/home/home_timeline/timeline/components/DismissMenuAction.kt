/*
 * A zero-argument action that sets the given Boolean state to false on every call, closing the
 * menu.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.components

import androidx.compose.runtime.MutableState

class DismissMenuAction(private val dismissState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        dismissState.value = false
    }
}
