/*
 * Callback that hides the duplicate order dialog and then finishes the hosting activity, closing
 * the whole screen.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

// Cancelling dialog
internal class DismissAndFinish(
    private val fragment: DeliveryDetailsFragment
): () -> Unit {
    override fun invoke() {
        fragment.viewModel.duplicateOrderDialogVisible.value = false
        // requireActivity throws IllegalStateException if the fragment is no longer attached to an
        // activity.
        fragment.requireActivity().finish()
    }
}
