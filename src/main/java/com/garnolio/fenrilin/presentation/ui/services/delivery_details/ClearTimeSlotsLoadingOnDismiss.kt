/*
 * Callback that clears the view model's time slot loading flag; its body is the same as
 * ClearTimeSlotsLoading.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

internal class ClearTimeSlotsLoadingOnDismiss(
    private val fragment: DeliveryDetailsFragment
): () -> Unit {
    override fun invoke() {
        fragment.viewModel.timeSlotsLoading.value = false
    }
}
