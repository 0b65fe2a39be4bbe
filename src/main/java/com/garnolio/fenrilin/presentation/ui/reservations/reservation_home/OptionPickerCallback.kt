/*
 * Picker selection handler: stores the chosen index and its option text into shared state, then
 * calls onSelected before onDismiss.
 */
package com.garnolio.fenrilin.presentation.ui.reservations.reservation_home

import androidx.compose.runtime.MutableState

class OptionPickerCallback(
    private val selectedIndex: MutableState<Int>,
    private val selectedItem: MutableState<String>,
    private val options: List<String>,
    private val onSelected: () -> Unit,
    private val onDismiss: () -> Unit
) : (Int, String) -> Unit {
    override fun invoke(index: Int, item: String) {
        selectedIndex.value = index
        // Text comes from options, not from item; an out-of-range index throws.
        selectedItem.value = options[index]
        onSelected()
        onDismiss()
    }
}
