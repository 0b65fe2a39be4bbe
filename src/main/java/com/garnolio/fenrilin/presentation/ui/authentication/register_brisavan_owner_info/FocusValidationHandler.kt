package com.garnolio.fenrilin.presentation.ui.authentication.register_brisavan_owner_info

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

/**
 * Handles the keyboard action of a field: shows its error state and moves focus on when it is valid
 */
internal class FocusValidationHandler(
    private val visibilityState: MutableState<Boolean>,
    private val errorState: MutableState<Pair<Boolean, String>>,
    private val focusManager: FocusManager
) : (KeyboardActionScope) -> Unit {
    /**
     * The error flag is copied into the visibility state so the message shows only after the user
     * presses the keyboard action, not while typing.
     */
    override fun invoke(focusState: KeyboardActionScope) {
        visibilityState.value = errorState.value!!.first!!
        // Focus advances only when the field has no error; otherwise it stays so the user can
        // correct it.
        if (!visibilityState.value!!) {
            focusManager.moveFocus(FocusDirection.Next)
        }
    }
}
