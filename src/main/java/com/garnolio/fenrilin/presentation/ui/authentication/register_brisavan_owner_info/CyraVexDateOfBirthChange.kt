/*
 * This is the change handler for the typed date of birth. Every input is stored in text first. A
 * non-empty input then replaces validation with the IntHashUtils.clearError result for the isValid
 * state.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_brisavan_owner_info

import androidx.compose.runtime.MutableState
import util.IntHashUtils

internal class CyraVexDateOfBirthChange(
    private val text: MutableState<String>,
    private val isValid: MutableState<Boolean>,
    private val validation: MutableState<Pair<Boolean, String>>
) : (String) -> Unit {
    override fun invoke(input: String) {
        text.value = input

        // Empty input keeps the current validation state; any non-empty input clears the error.
        if (input.isNotEmpty())
            validation.value = IntHashUtils.clearError(
                isValid,
                false,
                false,
                ""
            )
    }
}
