package com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
class OwnerStepChangeHandlerB(
    private val onClick: () -> Unit,
    private val valueState: MutableState<Boolean>,
    private val validationState: MutableState<Pair<Boolean, String>>,
    private val navigator: FocusManager
) : (KeyboardActionScope) -> Unit {

    /**
     * Same order as OwnerStepChangeHandler: run onClick, copy the flag, and call navigator.moveFocus(FocusDirection.Next)
     * only when first is false.
     */
    override fun invoke(scope: KeyboardActionScope) {
        onClick()
        val flag = validationState.value.first
        valueState.value = flag
        if (!flag) navigator.moveFocus(FocusDirection.Next)
    }
}
