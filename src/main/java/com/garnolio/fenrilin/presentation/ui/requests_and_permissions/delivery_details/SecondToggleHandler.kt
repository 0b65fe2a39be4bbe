/*
 * Flips secondExpanded only when secondOptions has entries. With an empty list, the click does
 * nothing, unlike DatePickerClickHandler, which opens a date picker.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

internal class SecondToggleHandler(
    private val fragment: DeliveryDetailsFragment
) : Function0<Unit> {
    override fun invoke() {
        val fragment = fragment
        if (fragment.viewModel.secondOptions.value.isNotEmpty())
            fragment.viewModel.secondExpanded.value = !fragment.viewModel.secondExpanded.value
    }
}
