package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.tabs_view;

/**
 * Per-tab view states; every subtype is a stateless singleton shared by all tabs.
 */
public abstract class TabsViewState {

    public static final class TabOpenState extends TabsViewState {
        public static final TabOpenState INSTANCE = new TabOpenState();
    }

    public static final class TabClosedState extends TabsViewState {
        public static final TabClosedState INSTANCE = new TabClosedState();
    }

    public static final class TabLoadingState extends TabsViewState {
        public static final TabLoadingState INSTANCE = new TabLoadingState();
    }

    public static final class TabErrorState extends TabsViewState {
        public static final TabErrorState INSTANCE = new TabErrorState();
    }

    public static final class TabEmptyState extends TabsViewState {
        public static final TabEmptyState INSTANCE = new TabEmptyState();
    }

    public static final class TabContentState extends TabsViewState {
        public static final TabContentState INSTANCE = new TabContentState();
    }
}
