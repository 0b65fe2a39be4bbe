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
        // A null holder counts as false. The error is cleared and the pick
        // flag set only when the value is false.
        if (isRequiredUiState?.value != true){
            imageErrorUiState?.value = false to ""
            imagePickedState?.value = true
        }

    }
}
