/*
 * Sets expanded to the inverse of the flag it receives.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

import androidx.compose.runtime.MutableState

class ExpandedChangeHandler(
    private val items: MutableState<out List<String>>,
    private val selectedIndex: MutableState<Int>,
    private val expanded: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(isExpanded: Boolean) {
        // No change unless items is non-empty and selectedIndex is not 0, e.g. index 0 leaves it.
        if (items.value.size > 0 && selectedIndex.value != 0) expanded.value =
            !isExpanded
    }
}
