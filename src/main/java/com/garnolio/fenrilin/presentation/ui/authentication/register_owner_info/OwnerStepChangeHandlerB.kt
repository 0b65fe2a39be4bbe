package com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info

import androidx.compose.runtime.MutableState
import o1.j_2
import q2.f_2

class OwnerStepChangeHandlerB(
    private val onClick: () -> Unit,
    private val valueState: MutableState<Boolean>,
    private val validationState: MutableState<Pair<Boolean, String>>,
    private val navigator: f_2
) : (j_2) -> Unit {

    /**
     * Same order as OwnerStepChangeHandler: run onClick, copy the flag, and call navigator.k(1)
     * only when first is false.
     */
    override fun invoke(scope: j_2) {
        onClick()
        val flag = validationState.value.first
        valueState.value = flag
        if (!flag) navigator.k(1)
    }
}
