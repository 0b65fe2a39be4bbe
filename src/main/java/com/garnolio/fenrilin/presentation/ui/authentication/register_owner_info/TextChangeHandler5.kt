/*
 * Text-change handler: writes each value to textState and, when the value is non-empty, clears the
 * flag and the error, then invokes onSuccess.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info

import androidx.compose.runtime.MutableState

class TextChangeHandler5(private val textState: MutableState<String>, private val flagState: MutableState<Boolean>, private val errorState: MutableState<Pair<Boolean, String>>, private val onSuccess: () -> Unit): (String) -> Unit {
    override fun invoke(char: String) {
        textState.value = char
        if (char.isNotEmpty()) {
            flagState.value = false
            errorState.value = (false to "")
            // onSuccess is called last, after the error is reset; input of "" skips both the reset
            // and this call.
            onSuccess()
        }
    }
}
