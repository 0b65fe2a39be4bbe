/*
 * Keyboard confirm handler: runs the callback, copies errorState's flag into validState, then
 * hides the soft keyboard when neither error state is flagged.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

class ConfirmActionHandler5(private val onConfirm: () -> Unit, private val validState: MutableState<Boolean>, private val errorState: MutableState<Pair<Boolean, String>>, private val confirmErrorState: MutableState<Pair<Boolean, String>>, private val listener: SoftwareKeyboardController?): (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        onConfirm()

        validState.value = errorState.value.first

        // Both flags must be false to hide the keyboard; if either is true, or listener is null,
        // the keyboard stays open.
        if (!(errorState.value.first || confirmErrorState.value.first))
            listener?.hide()
    }
}
