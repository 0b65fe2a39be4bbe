/*
 * Three singleton states of a listing screen, Idle, Loading and Empty, each keeping one shared
 * object in its static instance field.
 */
package com.garnolio.fenrilin.presentation.ui.manage_properties.listing;

public abstract class ListingState {

    public static final class Idle extends ListingState {
        public static final Idle instance = new Idle();
    }

    public static final class Loading extends ListingState {
        public static final Loading instance = new Loading();
    }

    public static final class Empty extends ListingState {
        public static final Empty instance = new Empty();
    }
}
