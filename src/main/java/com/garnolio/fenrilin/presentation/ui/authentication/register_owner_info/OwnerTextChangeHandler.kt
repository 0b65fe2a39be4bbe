/*
 * Change handler that writes each new text, including an empty one, straight into valueState
 * without validation.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info

import androidx.compose.runtime.MutableState

class OwnerTextChangeHandler(
    private val valueState: MutableState<String>
) : (String) -> Unit {

    override fun invoke(text: String) {
        valueState.value = text
    }
}
