/*
 * Sets expanded to the inverse of the value passed in, but only when items is non-empty and index
 * is null or non-zero.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

import androidx.compose.runtime.MutableState

internal class ToggleExpandedAction(
    private val items: MutableState<List<String>>,
    private val index: MutableState<Int>?,
    private val expanded: MutableState<Boolean>,
) : Function1<Boolean, Unit> {
    override fun invoke(expanded: Boolean) {
        // For example, with items ["a"] and index 0, nothing changes.
        if (items.value.size > 0 && (index == null || index.value != 0)) {
            this.expanded.value = !expanded
        }
    }
}
