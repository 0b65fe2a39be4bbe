/*
 * Keyboard confirm handler: runs the callback, mirrors the error flag into validState, and
 * advances focus to the next field only when no error is flagged.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

class ConfirmActionHandler2(private val onConfirm: () -> Unit, private val validState: MutableState<Boolean>, private val errorState: MutableState<Pair<Boolean, String>>, private val focusManager: FocusManager): (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // This runs before errorState is read, so the copy and the focus check both use this run's
        // result.
        onConfirm()
        validState.value = errorState.value.first
        if (!errorState.value.first)
            focusManager.moveFocus(FocusDirection.Next)
    }
}
