/*
 * Keyboard action that runs the dismiss callback and then moves focus to the next field when the
 * error flag is false.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

class NoteSubmitAction(
    private val onDismiss: () -> Unit,
    private val errorState: MutableState<Pair<Boolean, String>>?,
    private val controller: FocusManager
) : (KeyboardActionScope) -> Unit {

    override operator fun invoke(scope: KeyboardActionScope) {
        onDismiss()
        // Focus moves on only when the field has no error
        if (errorState?.value?.first == false) controller.moveFocus(FocusDirection.Next)
    }

}
