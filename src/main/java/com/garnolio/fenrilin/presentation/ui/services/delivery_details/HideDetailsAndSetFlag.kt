/*
 * Callback that raises the caller-supplied Compose state flag to true and hides the details
 * section in the view model.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

import androidx.compose.runtime.MutableState

internal class HideDetailsAndSetFlag(
    private val fragment: DeliveryDetailsFragment,
    private val state: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        // Inside with, value refers to the passed state, not to anything in the view model.
        with(state) {
            value = true
            fragment.viewModel.isDetailsVisible.value = false
        }
    }
}
