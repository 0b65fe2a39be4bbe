/*
 * Stores each new text value and calls onSuccess every time, including when the value is empty; no
 * error state is touched.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info

import androidx.compose.runtime.MutableState

class TextChangeHandler6(private val textState: MutableState<String>, private val onSuccess: () -> Unit): (String) -> Unit {
    override fun invoke(char: String) {
        textState.value = char
        onSuccess()
    }
}
