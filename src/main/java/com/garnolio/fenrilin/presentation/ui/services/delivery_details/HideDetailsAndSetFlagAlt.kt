/*
 * Callback with the same body as HideDetailsAndSetFlag: it sets the supplied state flag to true
 * and hides the details section.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

import androidx.compose.runtime.MutableState

internal class HideDetailsAndSetFlagAlt(
    private val fragment: DeliveryDetailsFragment,
    private val state: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        with(state) {
            value = true
            fragment.viewModel.isDetailsVisible.value = false
        }
    }
}
