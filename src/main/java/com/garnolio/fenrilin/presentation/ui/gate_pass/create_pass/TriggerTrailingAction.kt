/*
 * Sends the view model the GatePassOptionFive event with a null payload, wrapped as a no-argument
 * function object for callers.
 */
package com.garnolio.fenrilin.presentation.ui.gate_pass.create_pass

import app.ui.gatepass.GatePassDestination

internal class TriggerTrailingAction(private val fragment: CreateGatePassFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onTriggerEvent(GatePassDestination.GatePassOptionFive.INSTANCE, null)
    }
}
