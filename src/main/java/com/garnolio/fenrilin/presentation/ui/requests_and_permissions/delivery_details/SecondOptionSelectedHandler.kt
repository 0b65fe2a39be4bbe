/*
 * Follows the OptionSelectedHandler pattern for the second list. Index 0 is ignored; otherwise
 * secondIndex, the closed picker and secondSelected from secondOptions are set before
 * updateSecondSelection runs.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

internal class SecondOptionSelectedHandler(
    private val fragment: DeliveryDetailsFragment
) : Function1<Int, Unit> {
    override fun invoke(idx: Int) {
        if (idx != 0) {
            val fragment = fragment
            fragment.viewModel.secondIndex.value = idx
            fragment.viewModel.secondPickerVisible.value = false
            fragment.viewModel.secondSelected.value = fragment.viewModel.secondOptions.value[idx]
            fragment.viewModel.updateSecondSelection()
        }
    }
}
