/*
 * Screen states for bill details; each subclass has no fields and exposes one shared static
 * instance for reuse.
 */
package com.garnolio.fenrilin.presentation.ui.bills.details;

public abstract class BillDetailsState {

    public static final class Initial extends BillDetailsState {
        public static final Initial instance = new Initial();
    }

    public static final class Error extends BillDetailsState {
        public static final Error instance = new Error();
    }

}
