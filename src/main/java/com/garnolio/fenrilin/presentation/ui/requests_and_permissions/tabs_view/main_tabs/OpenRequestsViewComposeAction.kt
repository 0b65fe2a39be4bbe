/*
 * Wraps a no-argument callback as a function object whose invoke simply runs it.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.tabs_view.main_tabs

internal class OpenRequestsViewComposeAction(
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
