/*
 * Callback that hides the details section by setting the view model's visibility flag to false.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

internal class HideDetails(
    private val fragment: DeliveryDetailsFragment
): () -> Unit {
    override fun invoke() {
        fragment.viewModel.isDetailsVisible.value = false
    }
}
