package event

/**
 * Events of the maintenance and Marakez payment plan screens, checked by equality in their view models' onTriggerEvent.
 */
abstract class ViewEvent {
    /**
     * This class is abstract, not sealed, so a when expression over ViewEvent needs an else
     * branch.
     */
    object Init : ViewEvent()
    object ListingUnits : ViewEvent()
    object GetPaymentPlan : ViewEvent()
}
