/*
 * Only clears the view model's showDialog flag and leaves the activity open, unlike CloseHandler.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

internal class HideDialogHandler(
    private val fragment: DeliveryDetailsFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.showDialog.value = false
    }
}
