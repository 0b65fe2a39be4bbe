/*
 * Uses the same store-and-reset step as the other field handlers but with no follow-up callback:
 * every value is saved, and validation is reset only for non-empty input.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info

import androidx.compose.runtime.MutableState
import util.ValidationStates

class OwnerFieldChangeNoCallback(
    private val valueState: MutableState<String>,
    private val flagState: MutableState<Boolean>,
    private val validationState: MutableState<Pair<Boolean, String>>
) : (String) -> Unit {

    override fun invoke(phone: String) {
        valueState.value = phone
        // Clearing the field to empty keeps whatever validation error was last set.
        if (phone.isNotEmpty()) {
            validationState.value = ValidationStates.setAndPair(flagState, false, false, "")
        }
    }
}
