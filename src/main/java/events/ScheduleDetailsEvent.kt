package events

/**
 * Events of a reservation's details screen: load it, or cancel it.
 */
sealed class ScheduleDetailsEvent {
    object GetReservationDetails : ScheduleDetailsEvent()
    /**
     * This event carries no reservation id, so the reservation to cancel is held outside it.
     */
    object CancelReservation : ScheduleDetailsEvent()
}
