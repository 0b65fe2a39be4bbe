/*
 * Forwards each invocation straight to onClick, adding no behaviour of its own.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

internal class PrimaryOnClick(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
