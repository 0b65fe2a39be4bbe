/*
 * Sets isDetailsVisible only while the order dialog is hidden, so a tap during the dialog does
 * nothing; it never clears the flag.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

internal class ShowDetailsAction constructor(
    private val fragment: DeliveryDetailsFragment,
) : Function0<Unit> {

    override operator fun invoke() {

        if (!this.fragment.viewModel.isOrderDialogVisible.value) {
            this.fragment.viewModel.isDetailsVisible.value = true
        }
    }
}
