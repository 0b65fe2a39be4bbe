package com.garnolio.fenrilin.presentation.ui.authentication.register_brisavan_owner_info

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

/**
 * Runs the validation on the keyboard action, then shows the error state and moves focus on when it is valid
 */
internal class FocusActionHandler(
    private val onAction: () -> Unit,
    private val visibilityState: MutableState<Boolean>,
    private val errorState: MutableState<Pair<Boolean, String>>,
    private val focusManager: FocusManager
) : (KeyboardActionScope) -> Unit {
    /**
     * Validation runs first so the error flag read next reflects the current text rather than a
     * stale result.
     */
    override fun invoke(focusState: KeyboardActionScope) {
        onAction()
        visibilityState.value = errorState.value!!.first!!
        // Focus advances only if the just-run validation found no error.
        if (!visibilityState.value!!) {
            focusManager.moveFocus(FocusDirection.Next)
        }
    }

}
