/*
 * Wraps a click callback in a function object, and invoking it calls that callback.
 */
package com.garnolio.fenrilin.presentation.ui.payment_plan.my_payment_plan

internal class PaymentPlanButtonClick(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
