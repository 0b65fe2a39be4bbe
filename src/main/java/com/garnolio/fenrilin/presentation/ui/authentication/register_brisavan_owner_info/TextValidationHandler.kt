/*
 * Stores each new text of a field. When that text is not empty, it also swaps in the error pair
 * returned by IntHashUtils.clearError, with no further callback.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_brisavan_owner_info

import androidx.compose.runtime.MutableState
import util.IntHashUtils

/**
 * Handles validation when text changes in a field
 */
internal class TextValidationHandler(
    private val textState: MutableState<String>,
    private val visibilityState: MutableState<Boolean>,
    private val errorState: MutableState<Pair<Boolean, String>>
) : (String) -> Unit {
    override fun invoke(text: String) {
        textState.value = text
        // For empty text only the text state changes, and the error pair is left as it was.
        if (text.length > 0) {
            errorState.value =
                IntHashUtils.clearError(
                    visibilityState,
                    false,
                    false,
                    "",
                )
        }
    }

}
