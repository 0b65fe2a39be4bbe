/*
 * Sends the view model the GatePassOptionFour event with no payload; onViewCreated calls it once
 * for each created view.
 */
package com.garnolio.fenrilin.presentation.ui.gate_pass.create_pass

import app.ui.gatepass.GatePassDestination

internal class TriggerLeadingAction(private val fragment: CreateGatePassFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onTriggerEvent(GatePassDestination.GatePassOptionFour.INSTANCE, null)
    }
}
