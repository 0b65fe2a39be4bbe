package com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info

import k3.w1_2
import q2.f_2

class ConfirmOwnerClick(
    private val focusState: f_2,
    private val keyboardController: w1_2?,
    private val onConfirm: () -> Unit
) : () -> Unit {

    /**
     * Focus is cleared and the keyboard hidden before onConfirm, so confirmation runs with no
     * field still being edited.
     */
    override fun invoke() {
        focusState.q(false)
        keyboardController?.a()
        onConfirm()
    }
}
