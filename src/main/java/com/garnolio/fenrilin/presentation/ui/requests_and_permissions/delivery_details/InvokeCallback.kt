/*
 * Wraps a no-argument action so that invoking this object runs it.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

internal class InvokeCallback (
    private val action: () -> Unit,
)  : () -> Unit {


    override operator fun invoke() {
        action()
    }
}
