package action

/**
 * Events of the utilities categories screen: load the units, then the utilities of the selected one.
 */
sealed class UtilityAction {
    /**
     * Single shared instance with no payload, so every LoadUnits is equal by identity.
     */
    object LoadUnits : UtilityAction()
    /**
     * Carries no data, so the chosen unit is not part of this event.
     */
    object SelectUnit : UtilityAction()
}
