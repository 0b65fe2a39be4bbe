/*
 * Text-change handler that stores each new value and, for non-empty input, clears both the flag
 * and the error state.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info

import androidx.compose.runtime.MutableState

class TextChangeHandler1(private val textState: MutableState<String>, private val flagState: MutableState<Boolean>, private val errorState: MutableState<Pair<Boolean, String>>): (String) -> Unit {
    override fun invoke(char: String) {
        textState.value = char
        // Empty input keeps any existing error: clearing the field to "" leaves errorState
        // untouched.
        if (char.isNotEmpty()) {
            flagState.value = false
            errorState.value = (false to "")
        }
    }
}
