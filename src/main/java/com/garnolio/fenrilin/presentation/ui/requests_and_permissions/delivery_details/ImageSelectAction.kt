/*
 * Binds a fixed index so that each no-argument call runs onSelect with it.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

internal class ImageSelectAction(
    private val index: Int,
    private val onSelect: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() = onSelect(index)
}
