/*
 * Function object that forwards each call to the wrapped click callback.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

class ClickInvoke(
    private val onClick: () -> Unit
) : () -> Unit {

    override operator fun invoke() {
        onClick()
    }

}
