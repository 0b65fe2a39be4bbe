package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

import focus.FocusController
import input.ActionScope

/**
 * Clears focus on any tap, with false passed as the only argument.
 */
internal class ClearStateOnTap(private val state: FocusController) : (ActionScope) -> Unit {
    override fun invoke(scope: ActionScope) {
        state.clearFocus(false)
    }
}
