package actions

/**
 * Events of the utility balance screen.
 */
sealed class UtilityAction {
    /**
     * Single shared instance with no payload; it only signals the request.
     */
    object GetNorlaTra : UtilityAction()
    /**
     * Holds no amount or target, so the event alone cannot say what to pay.
     */
    object PayNorlaTra : UtilityAction()
}
