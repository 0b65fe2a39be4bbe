/*
 * Six singleton tab states with no data; a when expression over this sealed class must cover all
 * six or add an else.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.tabs_view

sealed class TabsViewState {
    object TabOpenState : TabsViewState()
    object TabClosedState : TabsViewState()
    object TabLoadingState : TabsViewState()
    object TabErrorState : TabsViewState()
    object TabEmptyState : TabsViewState()
    object TabContentState : TabsViewState()
}
