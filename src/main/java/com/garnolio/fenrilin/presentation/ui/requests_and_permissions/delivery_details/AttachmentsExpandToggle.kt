/*
 * Flips an expanded flag on a tap, but only while the attachment list holds entries.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

import androidx.compose.runtime.MutableState

class AttachmentsExpandToggle(
    private val attachmentsState: MutableState<List<String>>?,
    private val expandedState: MutableState<Boolean>
) : (Boolean) -> Unit {

    override operator fun invoke(currentExpansion: Boolean) {
        // The new value is the opposite of the passed value, not of expandedState; an empty list
        // leaves the flag as it is.
        if (attachmentsState?.value!!.isNotEmpty()) expandedState.value = !currentExpansion
    }

}
