/*
 * Forwards the email field's validation to validateEmail on the fragment's shared view model.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

internal class ValidateEmailAction constructor(
    private val fragment: DeliveryDetailsFragment,
) : Function0<Unit> {

    override operator fun invoke() {

        fragment.viewModel.validateEmail()
    }
}
