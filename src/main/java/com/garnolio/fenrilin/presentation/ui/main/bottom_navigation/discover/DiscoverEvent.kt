package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.discover

/**
 * The discover tab's loads, checked by equality in DiscoverViewModel.onTriggerEvent: LoadDiscover
 * reads the categories inside the community, RefreshDiscover the general ones.
 */
sealed class DiscoverEvent {
    /**
     * Plain objects, so each equality check compares against this single instance.
     */
    object LoadDiscover : DiscoverEvent()
    object RefreshDiscover : DiscoverEvent()
}
