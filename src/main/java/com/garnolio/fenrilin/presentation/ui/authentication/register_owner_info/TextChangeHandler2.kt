/*
 * Text-change handler: stores every new value and resets the flag and error to their cleared state
 * only when the input is non-empty.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info

import androidx.compose.runtime.MutableState

class TextChangeHandler2(private val textState: MutableState<String>, private val flagState: MutableState<Boolean>, private val errorState: MutableState<Pair<Boolean, String>>): (String) -> Unit {
    override fun invoke(char: String) {
        textState.value = char
        // When the value is "", only textState changes, so a prior error stays set.
        if (char.isNotEmpty()) {
            flagState.value = false
            errorState.value = (false to "")
        }
    }
}
