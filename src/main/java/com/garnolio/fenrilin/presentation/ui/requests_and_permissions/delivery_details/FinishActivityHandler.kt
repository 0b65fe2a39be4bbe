/*
 * Finishes the host activity without touching view model state; requireActivity throws if the
 * fragment is not attached.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

internal class FinishActivityHandler(
    private val fragment: DeliveryDetailsFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.requireActivity().finish()
    }
}
