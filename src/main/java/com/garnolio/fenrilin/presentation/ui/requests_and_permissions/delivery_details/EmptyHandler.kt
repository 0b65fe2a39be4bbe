/*
 * A no-op callback for any place that needs a Function0 where nothing should happen.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

internal object EmptyHandler : Function0<Unit> {
    override fun invoke() {
    }
}
