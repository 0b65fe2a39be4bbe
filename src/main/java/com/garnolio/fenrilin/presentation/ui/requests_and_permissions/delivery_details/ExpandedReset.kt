/*
 * Callback that closes an expandable element by setting its expanded flag to false.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

import androidx.compose.runtime.MutableState

class ExpandedReset(
    private val expandedState: MutableState<Boolean>
) : () -> Unit {

    override operator fun invoke() {
        expandedState.value = false
    }

}
