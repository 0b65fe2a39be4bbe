/*
 * Wraps a no-argument click callback as a function object that calls it.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.tabs_view.main_tabs

internal class ClosedRequestsOnClickAction(
    val onClick: () -> Unit

) : () -> Unit {
    override fun invoke() = onClick()
}
