/*
 * Wraps onClick so the remembered click action forwards each tap unchanged.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

internal class ConfirmOnClick(
    private val onClick: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onClick()
    }
}
