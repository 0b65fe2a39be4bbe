/*
 * Stores the picked date string as the selected option with selectedIndex fixed at 1, then runs
 * the same two view model updates as OptionSelectedHandler.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

internal class SetDateHandler(
    private val fragment: DeliveryDetailsFragment
) : Function1<String, Unit> {
    override fun invoke(date: String) {
        val fragment = fragment
        fragment.viewModel.selectedOption.value = date
        fragment.viewModel.selectedIndex.value = 1
        fragment.viewModel.notifyDetailsChanged()
        fragment.viewModel.updateSubmitState()
    }
}
