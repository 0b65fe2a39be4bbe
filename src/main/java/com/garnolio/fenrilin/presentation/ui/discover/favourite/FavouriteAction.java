/*
 * Represents a favourite change as one of two stateless singletons, RemoveFavourite.INSTANCE or
 * AddFavourite.INSTANCE, which carry nothing but their type.
 */
package com.garnolio.fenrilin.presentation.ui.discover.favourite;

public abstract class FavouriteAction {
    public static final class RemoveFavourite extends FavouriteAction {
        public static final RemoveFavourite INSTANCE = new RemoveFavourite();
    }

    public static final class AddFavourite extends FavouriteAction {
        public static final AddFavourite INSTANCE = new AddFavourite();
    }
}
