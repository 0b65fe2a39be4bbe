/*
 * Adapts an (Int) callback so it always reports the fixed index, ignoring the argument it
 * receives.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

internal class IndexedSelectAction(
    private val onClick: (Int) -> Unit,
    private val index: Int
): (Int) -> Unit {
    override fun invoke(pickedDate: Int) {onClick(index)}
}
