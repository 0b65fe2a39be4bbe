/*
 * Three singleton listing actions; a when over them needs no else.
 */
package com.garnolio.fenrilin.presentation.ui.discover.listing

sealed class ListingAction {
    object ClearListing : ListingAction()
    object RefreshListing : ListingAction()
    object LoadListing : ListingAction()
}
