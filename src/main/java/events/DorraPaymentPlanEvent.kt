package events

/**
 * Events of the Dorra payment plan screen: load the selected unit, then its plan.
 */
sealed class DorraPaymentPlanEvent {
    object ListUnits : DorraPaymentPlanEvent()
    /**
     * Send this after ListUnits, since the plan depends on the unit that ListUnits loaded.
     */
    object GetPaymentPlan : DorraPaymentPlanEvent()
}
