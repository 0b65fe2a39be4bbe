package com.garnolio.fenrilin.presentation.ui.services.delivery_details

import state.MutableValue

/**
 * Closes the menu; calling it when the menu is already closed has no further effect.
 */
class CollapseMenuAction(private val expanded: MutableValue<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
