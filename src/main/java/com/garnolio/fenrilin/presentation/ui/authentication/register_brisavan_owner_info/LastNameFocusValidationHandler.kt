/*
 * A keyboard-action callback for a Compose text field. On the IME action it copies the shared
 * error flag into the shared visibility flag, and it moves focus to the next field only when that
 * flag is false. It reads errors and never sets them, so whatever fills errorState must run before
 * the action fires.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_brisavan_owner_info

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

/**
 * Handles the keyboard action of a field: shows its error state and moves focus on when it is valid
 */
internal class LastNameFocusValidationHandler(
    private val visibilityState: MutableState<Boolean>,
    private val errorState: MutableState<Pair<Boolean, String>>,
    private val focusManager: FocusManager
) : (KeyboardActionScope) -> Unit {
    /**
     * Copies the current error flag into the visibility state on the keyboard action; the
     * validation that set that flag must already have run.
     */
    override fun invoke(focusState: KeyboardActionScope) {
        // Only the flag half of the pair counts here. The message half is left for whatever draws
        // the error.
        visibilityState.value = errorState.value!!.first!!
        // With an error present, focus stays on this field instead of moving to the next one.
        if (!visibilityState.value!!) {
            focusManager.moveFocus(FocusDirection.Next)
        }
    }
}
