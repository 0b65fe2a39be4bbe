/*
 * Text-change handler: stores each new value and, for non-empty input, clears the flag and the
 * error, then calls onSuccess.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info

import androidx.compose.runtime.MutableState

class TextChangeHandler4(private val textState: MutableState<String>, private val flagState: MutableState<Boolean>, private val errorState: MutableState<Pair<Boolean, String>>, private val onSuccess: () -> Unit): (String) -> Unit {
    override fun invoke(char: String) {
        textState.value = char
        if (char.isNotEmpty()) {
            flagState.value = false
            errorState.value = (false to "")
            // This runs after the reset, so onSuccess sees a cleared error; an empty value never
            // triggers it.
            onSuccess()
        }
    }
}
