/*
 * Text-change handler that writes each value to textState and, when the value is non-empty, clears
 * the flag and the error pair.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info

import androidx.compose.runtime.MutableState

class TextChangeHandler3(private val textState: MutableState<String>, private val flagState: MutableState<Boolean>, private val errorState: MutableState<Pair<Boolean, String>>):
    (String) -> Unit {
    override fun invoke(char: String) {
        textState.value = char
        // The reset is skipped for "", so an existing error survives an emptied field.
        if (char.isNotEmpty()) {
            flagState.value = false
            errorState.value = (false to "")
        }
    }
}
