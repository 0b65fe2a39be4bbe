/*
 * Callback that hides the duplicate order dialog, clears the response's duplicate request flag and
 * then places the order.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

internal class ConfirmDuplicateOrder(
    private val fragment: DeliveryDetailsFragment
): () -> Unit {
    override fun invoke() {
        fragment.viewModel.apply {
            duplicateOrderDialogVisible.value = false
            // When servicesResponse is null this step is skipped, but placeOrder still runs.
            servicesResponse?.duplicateRequestFlag = false
            placeOrder()
        }
    }
}
