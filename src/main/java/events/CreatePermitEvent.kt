package events

/**
 * Events of the new truck permit screen.
 */
sealed class CreatePermitEvent {
    /**
     * This event carries no permit fields, so the request data lives outside the event.
     */
    object CreatePermit : CreatePermitEvent()
}
