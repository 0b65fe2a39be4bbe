/*
 * Only clears termsVisible and sets no accepted value, so the terms close without being accepted.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

internal class HideTermsHandler(
    private val fragment: DeliveryDetailsFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.termsVisible.value = false
    }
}
