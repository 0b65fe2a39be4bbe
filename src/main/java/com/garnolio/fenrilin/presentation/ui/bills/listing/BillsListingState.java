/*
 * Screen states for the bills listing: field-less subclasses, each exposing one shared static
 * instance, so no new objects are needed.
 */
package com.garnolio.fenrilin.presentation.ui.bills.listing;

public abstract class BillsListingState {

    public static final class Initial extends BillsListingState {
        public static final BillsListingState.Initial instance = new BillsListingState.Initial();
    }

    public static final class Error extends BillsListingState {
        public static final BillsListingState.Error instance = new BillsListingState.Error();
    }

}
