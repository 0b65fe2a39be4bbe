/*
 * This is the change handler for the confirm-password field. It stores every edit in the text
 * state. For non-empty text, it also replaces the error state with the result of
 * IntHashUtils.clearError on the visibility state, then calls onValid.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_brisavan_owner_info

import androidx.compose.runtime.MutableState
import util.IntHashUtils

/**
 * Handles validation with callback when text changes in a field
 */
internal class ConfirmPasswordTextValidationCallbackHandler(
    private val textState: MutableState<String>,
    private val visibilityState: MutableState<Boolean>,
    private val errorState: MutableState<Pair<Boolean, String>>,
    private val onValid: () -> Unit
) : (String) -> Unit {
    /**
     * State is updated before onValid so dependent checks read the latest text.
     */
    override fun invoke(text: String) {
        textState.value = text
        // Example: typing "a" stores "a", resets the error and runs onValid. Deleting back to ""
        // only stores "".
        if (text.length > 0) {
            errorState.value =
                IntHashUtils.clearError(
                    visibilityState,
                    false,
                    false,
                    "",
                )
            // Skipped for empty text, so clearing the field does not run the callback.
            onValid()
        }
    }

}
