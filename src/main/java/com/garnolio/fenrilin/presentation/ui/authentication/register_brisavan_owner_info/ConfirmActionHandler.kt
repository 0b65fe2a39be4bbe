/*
 * Implements a keyboard action for the last field of a form. It runs the validation callback,
 * copies the field's error flag into the visibility state, and hides the soft keyboard only when
 * neither that flag nor the confirmation error flag is set.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_brisavan_owner_info

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Runs the validation on the keyboard action and hides the keyboard when both error states are clear
 */
internal class ConfirmActionHandler(
    private val onAction: () -> Unit,
    private val visibilityState: MutableState<Boolean>,
    private val errorState: MutableState<Pair<Boolean, String>>,
    private val confirmErrorState: MutableState<Pair<Boolean, String>>,
    private val keyboardController: SoftwareKeyboardController?
) : (KeyboardActionScope) -> Unit {
    override fun invoke(focusState: KeyboardActionScope) {
        onAction()
        visibilityState.value = errorState.value!!.first!!
        // This reads the flag that was just copied, so onAction must run first for the check to
        // see fresh errors. A null keyboard controller turns the hide into a no-op.
        if (!visibilityState.value!! && !confirmErrorState.value!!.first) {
            keyboardController?.hide()
        }
    }

}
