/*
 * Applies a choice from the first options list. Index 0 is ignored and changes nothing. Any other
 * index is stored along with the matching entry of options, and the picker is closed.
 * notifyDetailsChanged and updateSubmitState run only after those writes.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

internal class OptionSelectedHandler(
    private val fragment: DeliveryDetailsFragment
) : Function1<Int, Unit> {
    override fun invoke(idx: Int) {
        if (idx != 0) {
            val fragment = fragment
            fragment.viewModel.selectedIndex.value = idx
            fragment.viewModel.pickerVisible.value = false
            fragment.viewModel.selectedOption.value = fragment.viewModel.options.value[idx]
            fragment.viewModel.notifyDetailsChanged()
            fragment.viewModel.updateSubmitState()
        }
    }
}
