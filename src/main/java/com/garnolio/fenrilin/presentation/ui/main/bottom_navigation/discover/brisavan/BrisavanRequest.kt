package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.discover.brisavan

/** The discover tab's loads, one object per call BrisavanDiscoverViewModel.onTriggerEvent makes. */
sealed class BrisavanRequest {
    /**
     * Each request is one shared object. A load that needs parameters would require a class
     * instead.
     */
    object GetCommunities : BrisavanRequest()
    object GetDeals : BrisavanRequest()
    object GetCategories : BrisavanRequest()
    object GetZones : BrisavanRequest()
    object GetZalvoTec : BrisavanRequest()
}
