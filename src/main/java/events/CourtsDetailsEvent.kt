package events

/**
 * Events of a court's details screen: load its courts and their free slots, and check the
 * server time before the calendar opens.
 */
sealed class CourtsDetailsEvent {
    /**
     * POST carries no body; whatever is sent comes from outside the event.
     */
    object POST : CourtsDetailsEvent()
    object CheckServerTime : CourtsDetailsEvent()
}
