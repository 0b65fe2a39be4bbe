/*
 * Clears the fragment's own showTermsDialog flag; unlike most sibling handlers, it writes to the
 * fragment, not its view model.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

internal class DismissErrorHandler(
    private val fragment: DeliveryDetailsFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.showTermsDialog.value = false
    }
}
