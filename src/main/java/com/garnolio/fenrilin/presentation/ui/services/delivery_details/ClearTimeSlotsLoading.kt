/*
 * Callback that sets the view model's time slot loading flag back to false, with nothing else
 * changed.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

internal class ClearTimeSlotsLoading(
    private val fragment: DeliveryDetailsFragment
): () -> Unit {
    override fun invoke() {
        fragment.viewModel.timeSlotsLoading.value = false
    }
}
