/*
 * Removes one entry from both pendingServiceIds and serviceIds, then hides the order dialog and
 * sets isServiceRemoved.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

internal class RemoveServiceAction constructor(
    private val fragment: DeliveryDetailsFragment,
) : Function1<Int, Unit> {

    override operator fun invoke(index: Int) {

        val viewModel = fragment.viewModel
        // remove drops the first element equal to the one at index, which is an earlier position
        // when a duplicate precedes it.
        viewModel.pendingServiceIds.value.remove(viewModel.pendingServiceIds.value[index])
        viewModel.serviceIds.value.remove(viewModel.serviceIds.value[index])
        viewModel.isOrderDialogVisible.value = false
        viewModel.isServiceRemoved.value = true
    }
}
