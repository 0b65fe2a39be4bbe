/*
 * Forwards a tap to placeOrder on the fragment's shared view model, with no checks of its own.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

internal class PlaceOrderAction constructor(
    private val fragment: DeliveryDetailsFragment,
) : Function0<Unit> {

    override operator fun invoke() {

        fragment.viewModel.placeOrder()
    }
}
