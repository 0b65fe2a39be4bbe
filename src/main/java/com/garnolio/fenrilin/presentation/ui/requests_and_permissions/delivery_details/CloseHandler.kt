/*
 * Clears the view model's showDialog flag and then finishes the host activity; requireActivity
 * throws if the fragment is not attached.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

internal class CloseHandler(
    private val fragment: DeliveryDetailsFragment
) : Function0<Unit> {
    override fun invoke() {
        val fragment = fragment
        fragment.viewModel.showDialog.value = false
        fragment.requireActivity().finish()
    }
}
