package com.garnolio.fenrilin.presentation.ui.requests_and_permissions;

/**
 * Screen states for requests and permissions; each subtype is a stateless singleton, so states can
 * be compared by identity.
 */
public abstract class RequestsPermissionsState {
    public static final class ContentState extends RequestsPermissionsState {
        public static final ContentState INSTANCE = new ContentState();
    }

    public static final class RefreshingState extends RequestsPermissionsState {
        public static final RefreshingState INSTANCE = new RefreshingState();
    }

    public static final class RetryState extends RequestsPermissionsState {
        public static final RetryState INSTANCE = new RetryState();
    }

    public static final class DismissedState extends RequestsPermissionsState {
        public static final DismissedState INSTANCE = new DismissedState();
    }

    public static final class ConfirmedState extends RequestsPermissionsState {
        public static final ConfirmedState INSTANCE = new ConfirmedState();
    }

    public static final class CancelledState extends RequestsPermissionsState {
        public static final CancelledState INSTANCE = new CancelledState();
    }

    public static final class LoadingState extends RequestsPermissionsState {
        public static final LoadingState INSTANCE = new LoadingState();
    }

    public static final class ErrorState extends RequestsPermissionsState {
        public static final ErrorState INSTANCE = new ErrorState();
    }

    public static final class EmptyState extends RequestsPermissionsState {
        public static final EmptyState INSTANCE = new EmptyState();
    }

}
