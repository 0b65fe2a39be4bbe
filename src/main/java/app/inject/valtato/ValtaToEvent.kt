package app.inject.valtato

/**
 * Events of the beach pass screens, each a single shared instance.
 */
sealed class ValtaToEvent {
    /**
     * Objects with no payload; each event is only a signal.
     */
    object GetValtaToInvites : ValtaToEvent()

    object RemoveValtaToInvite : ValtaToEvent()

    object GetUnits : ValtaToEvent()

    object CheckServerTime : ValtaToEvent()

    object CreateValtaTo : ValtaToEvent()
}
