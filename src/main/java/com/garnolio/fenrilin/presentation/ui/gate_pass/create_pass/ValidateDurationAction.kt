/*
 * Forwards a no-argument call to the view model's validateDuration, usable as a () -> Unit.
 */
package com.garnolio.fenrilin.presentation.ui.gate_pass.create_pass

internal class ValidateDurationAction(private val fragment: CreateGatePassFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.validateDuration()
    }
}
