/*
 * A text-change callback for a Compose input field. It writes every edit into the shared text
 * state. For any non-empty text it then replaces the shared error pair with the pair returned by
 * IntHashUtils.clearError, which also receives the shared visibility state.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_brisavan_owner_info

import androidx.compose.runtime.MutableState
import util.IntHashUtils

/**
 * Handles validation when text changes in a field
 */
internal class PhoneTextValidationHandler(
    private val textState: MutableState<String>,
    private val visibilityState: MutableState<Boolean>,
    private val errorState: MutableState<Pair<Boolean, String>>
) : (String) -> Unit {
    /**
     * Stores every edit, including an empty one, before deciding about the error.
     */
    override fun invoke(text: String) {
        textState.value = text
        // Only non-empty text clears the error; emptying the field leaves the previous error in
        // place.
        if (text.length > 0) {
            // clearError receives the visibility state, two false flags and an empty message. The
            // pair it returns becomes the field's new error value.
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
