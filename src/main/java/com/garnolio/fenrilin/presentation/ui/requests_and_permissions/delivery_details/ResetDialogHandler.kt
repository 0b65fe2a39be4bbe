/*
 * Hides the dialog, turns off shouldReload and only then asks the view model to resetForm.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

internal class ResetDialogHandler(
    private val fragment: DeliveryDetailsFragment
) : Function0<Unit> {
    override fun invoke() {
        val fragment = fragment
        fragment.viewModel.showDialog.value = false
        fragment.viewModel.shouldReload = false
        fragment.viewModel.resetForm()
    }
}
