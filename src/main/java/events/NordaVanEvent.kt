package events

/**
 * Events of the truck permit details screen.
 */
sealed class NordaVanEvent {
    object GetPermitDetails : NordaVanEvent()
    /**
     * This event carries no ticket id, so the ticket to cancel is held elsewhere.
     */
    object CancelTicket : NordaVanEvent()
}
