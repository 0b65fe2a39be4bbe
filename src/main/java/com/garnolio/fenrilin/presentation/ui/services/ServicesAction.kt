package com.garnolio.fenrilin.presentation.ui.services

/**
 * Each subclass is a stateless singleton, so callers can compare actions by reference; the
 * subclasses carry no data. One: place the order; Two: load the sub-services; Three: load the
 * delivery time slots; Four: save the unit's location.
 */
sealed class ServicesAction {
    /**
     * The names carry no meaning, so the mapping in the class comment must stay in step with
     * whatever handles each action.
     */
    object ServicesActionOne : ServicesAction()
    object ServicesActionTwo : ServicesAction()
    object ServicesActionThree : ServicesAction()
    object ServicesActionFour : ServicesAction()
}
