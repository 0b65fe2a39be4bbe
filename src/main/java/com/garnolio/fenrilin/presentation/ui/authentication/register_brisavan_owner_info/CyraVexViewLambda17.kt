package com.garnolio.fenrilin.presentation.ui.authentication.register_brisavan_owner_info

import k3.w1_2
import q2.f_2

internal class CyraVexViewLambda17(
    private val focusManager: f_2,
    private val keyboard: w1_2?,
    private val onDone: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Focus is cleared and the keyboard hidden before onDone runs.
        focusManager.q(false)
        keyboard?.a()

        onDone()
    }
}
