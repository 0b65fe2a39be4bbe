/*
 * Serves as a (String) -> Unit text-change callback. It stores the new text and, for non-empty
 * text, replaces the error state with the pair returned by IntHashUtils.clearError and then calls
 * onValid.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_brisavan_owner_info

import androidx.compose.runtime.MutableState
import util.IntHashUtils

/**
 * Handles validation with callback when text changes in a field
 */
internal class TextValidationCallbackHandler(
    private val textState: MutableState<String>,
    private val visibilityState: MutableState<Boolean>,
    private val errorState: MutableState<Pair<Boolean, String>>,
    private val onValid: () -> Unit
) : (String) -> Unit {
    override fun invoke(text: String) {
        textState.value = text
        // Empty input keeps the previous error pair and skips onValid, so emptying the field never
        // resets an error.
        if (text.length > 0) {
            errorState.value =
                IntHashUtils.clearError(
                    visibilityState,
                    false,
                    false,
                    "",
                )
            onValid()
        }
    }

}
