package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

import androidx.compose.runtime.MutableState
import kotlin.Pair

/**
 * Click handler for the add-image placeholder.
 */
internal class ImageClickAction(
    private val isRequiredUiState : MutableState<Boolean>?,
    private val imageErrorUiState : MutableState<Pair<Boolean, String>>?,
    private val imagePickedState : MutableState<Boolean>?
): () -> Unit {
    override fun invoke() {
        // The !! throws when the holder is null. The error is cleared and the pick
        // flag set only when the value is false.
        if (!isRequiredUiState?.value!!){
            imageErrorUiState?.value = false to ""
            imagePickedState?.value = true
        }

    }
}
