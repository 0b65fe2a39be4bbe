package com.garnolio.fenrilin.presentation.ui.discover.listing;

/**
 * Listing actions as stateless singletons. Clearing, refreshing and loading carry no data, so one
 * instance of each is enough.
 */
public abstract class ListingAction {

    public static final class ClearListing extends ListingAction {
        public static final ClearListing INSTANCE = new ClearListing();
    }

    public static final class RefreshListing extends ListingAction {
        public static final RefreshListing INSTANCE = new RefreshListing();
    }

    public static final class LoadListing extends ListingAction {
        public static final LoadListing INSTANCE = new LoadListing();
    }
}
