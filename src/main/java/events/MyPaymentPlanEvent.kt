package events

/**
 * Events of the payment plan summary screen: load the selected unit, then its summary.
 */
sealed class MyPaymentPlanEvent {
    object LoadUnits : MyPaymentPlanEvent()
    /**
     * Send this after LoadUnits, because the summary belongs to the unit it loaded.
     */
    object LoadSummary : MyPaymentPlanEvent()
}
