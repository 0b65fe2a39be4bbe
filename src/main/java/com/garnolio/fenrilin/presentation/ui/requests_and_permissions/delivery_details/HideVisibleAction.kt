/*
 * Sets the shared visible state to false on every call, and repeated calls leave it false.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

import androidx.compose.runtime.MutableState

internal class HideVisibleAction(
    private val visible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        visible.value = false
    }
}
