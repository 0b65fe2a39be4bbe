/*
 * Declares the two load requests the listing view model can act on: by category or by zone.
 */
package com.garnolio.fenrilin.presentation.ui.discover.brisavan_listing

sealed class BrisavanListingAction {
    object GetZalvoTecByCategory : BrisavanListingAction()
    object GetZalvoTecByZone : BrisavanListingAction()
}
