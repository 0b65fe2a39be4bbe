/*
 * Keyboard confirm handler: runs the callback, copies errorState's flag into validState, and moves
 * focus onward only while that flag is false.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

class ConfirmActionHandler3(private val onConfirm: () -> Unit, private val validState: MutableState<Boolean>, private val errorState: MutableState<Pair<Boolean, String>>, private val focusManager: FocusManager): (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // This is called first, so the flag read twice below reflects the validation just
        // performed.
        onConfirm()
        validState.value = errorState.value.first
        if (!errorState.value.first)
            focusManager.moveFocus(FocusDirection.Next)
    }
}
