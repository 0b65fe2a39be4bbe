/*
 * Sets termsAccepted to true, then clears the view model's termsVisible flag so the terms stop
 * showing.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

import a2.v0_2

internal class ConfirmTermsHandler(
    private val fragment: DeliveryDetailsFragment,
    private val termsAccepted: v0_2<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        termsAccepted.value = true
        fragment.viewModel.termsVisible.value = false
    }
}
