package event

/**
 * Events of the property payment plan screen; its view model loads the plan on Fetch.
 */
sealed class PaymentPlanEvent {
    /**
     * This is the only event, and it has no payload, so repeated sends look identical.
     */
    object Fetch : PaymentPlanEvent()
}
