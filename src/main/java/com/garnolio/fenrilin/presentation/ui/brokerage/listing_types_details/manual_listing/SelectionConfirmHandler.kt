/*
 * Confirmation handler that stores the selected strings in shared state, then runs the confirm
 * callback.
 */
package com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.manual_listing

import androidx.compose.runtime.MutableState

class SelectionConfirmHandler(
    private val selectedState: MutableState<ArrayList<String>>,
    private val onConfirm: () -> Unit
) : (ArrayList<String>) -> Unit {
    override fun invoke(p: ArrayList<String>) {
        // The given list is stored as is, not copied, before onConfirm runs.
        selectedState.value = p
        onConfirm()
    }
}
