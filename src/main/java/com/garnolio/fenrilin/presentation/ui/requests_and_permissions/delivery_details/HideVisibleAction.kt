package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

import state.MutableValue

/**
 * Hides by setting visible to false; repeated calls leave it false.
 */
internal class HideVisibleAction(
    private val visible: MutableValue<Boolean>,
) : () -> Unit {
    override fun invoke() {
        visible.value = false
    }
}
