/*
 * Callback that hides the duplicate order dialog and leaves the order untouched.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

internal class ResetDuplicateOrderDialog(
    private val fragment: DeliveryDetailsFragment
): () -> Unit {
    override fun invoke() {
        fragment.viewModel.duplicateOrderDialogVisible.value = false
    }
}
