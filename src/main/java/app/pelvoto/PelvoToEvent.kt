package app.pelvoto

/**
 * The gate notification listing's events; both are singletons, so they compare by identity.
 */
sealed class PelvoToEvent {

    object GetInvites : PelvoToEvent()

    /**
     * Carries no invite id, so which invite goes is not part of the event.
     */
    object RemoveInvite : PelvoToEvent()
}
