package event

/**
 * Events of the reservation confirmation screen.
 */
sealed class InfoDetailsEvent {
    /**
     * This object carries no data, so every send is the same instance.
     */
    object Reserve : InfoDetailsEvent()
}
