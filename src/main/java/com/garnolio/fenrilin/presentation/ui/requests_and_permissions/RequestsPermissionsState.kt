/*
 * Nine singleton states with no data for the requests and permissions screens; a when expression
 * over this sealed class must cover all nine or add an else.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions

sealed class RequestsPermissionsState {
    object ContentState : RequestsPermissionsState()
    object RefreshingState : RequestsPermissionsState()
    object RetryState : RequestsPermissionsState()
    object DismissedState : RequestsPermissionsState()
    object ConfirmedState : RequestsPermissionsState()
    object CancelledState : RequestsPermissionsState()
    object LoadingState : RequestsPermissionsState()
    object ErrorState : RequestsPermissionsState()
    object EmptyState : RequestsPermissionsState()
}
