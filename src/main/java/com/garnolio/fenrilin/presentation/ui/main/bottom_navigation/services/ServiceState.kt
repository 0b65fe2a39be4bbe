package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.services

/**
 * Closed set of singleton states, compared by identity: the actions ServicesViewModel.onTriggerEvent
 * runs, and the order states the services lists and details show.
 */
sealed class ServiceState {
    /**
     * Every case is an object, so each has one instance. A when over ServiceState can cover all
     * cases without an else.
     */
    object ListingServices : ServiceState()
    object ListingUnits : ServiceState()
    object OpenServices : ServiceState()
    object ClosedServices : ServiceState()
    object ServicesDetails : ServiceState()
    object AddComment : ServiceState()
    object RateRequest : ServiceState()
    object ReOpenRequest : ServiceState()
    object CancelRequest : ServiceState()
    object Open : ServiceState()
    object Closed : ServiceState()
    object Completed : ServiceState()
    object InProgress : ServiceState()
    object Pending : ServiceState()
    object History : ServiceState()
    object NewProviders : ServiceState()
    object AllOtherServices : ServiceState()
}
