/*
 * Passes each index it receives straight to onSelect, unchanged and unchecked.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

internal class SelectIndexAction(
    private val onSelect: (Int) -> Unit,
) : (Int) -> Unit {
    override fun invoke(index: Int) = onSelect(index)
}
