/*
 * This is the keyboard "next" action for the date-of-birth field. It runs the submit callback,
 * copies the first item of the resulting validation pair into isValid, and moves focus to the next
 * field only when that item is false.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_brisavan_owner_info

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
internal class CyraVexDateOfBirthNextAction(
    private val onSubmit: () -> Unit,
    private val isValid: MutableState<Boolean>,
    private val validation: MutableState<Pair<Boolean, String>>,
    private val focusManager: FocusManager
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        onSubmit()
        // This is read after onSubmit, so isValid reflects the validation result the submit left
        // behind.
        isValid.value = validation.value.first
        if (!validation.value.first)
            focusManager.moveFocus(FocusDirection.Next)
    }
}
