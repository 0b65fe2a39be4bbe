/*
 * Keyboard-action handler that runs the step's check, copies the resulting error flag into
 * valueState, and moves focus to the next field only when no error is flagged.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
class OwnerStepChangeHandler(
    private val onClick: () -> Unit,
    private val valueState: MutableState<Boolean>,
    private val validationState: MutableState<Pair<Boolean, String>>,
    private val navigator: FocusManager
) : (KeyboardActionScope) -> Unit {

    override fun invoke(scope: KeyboardActionScope) {
        // onClick runs first because the flag read below must reflect the validation it performs.
        // A true first element keeps focus in place.
        onClick()
        val flag = validationState.value.first
        valueState.value = flag
        if (!flag) navigator.moveFocus(FocusDirection.Next)
    }
}
