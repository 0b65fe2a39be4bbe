package com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
class OwnerDateStepChangeHandler(
    private val onClick: () -> Unit,
    private val valueState: MutableState<Boolean>,
    private val validationState: MutableState<Pair<Boolean, String>>,
    private val dateValidationState: MutableState<Pair<Boolean, String>>,
    private val navigator: FocusManager
) : (KeyboardActionScope) -> Unit {

    override fun invoke(scope: KeyboardActionScope) {
        onClick()
        val flag = validationState.value.first
        valueState.value = flag
        // The field validation and the date validation must both be false before navigator.moveFocus(FocusDirection.Next) is
        // called. Either one being true stops navigation.
        if (!flag && !dateValidationState.value.first) navigator.moveFocus(FocusDirection.Next)
    }
}
