/*
 * Text-change handler for an owner field that stores each new string. When the string is
 * non-empty, it also resets the field's validation and notifies onValidated.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info

import androidx.compose.runtime.MutableState
import util.ValidationStates

class OwnerFieldChangeHandler(
    private val valueState: MutableState<String>,
    private val flagState: MutableState<Boolean>,
    private val validationState: MutableState<Pair<Boolean, String>>,
    private val onValidated: () -> Unit
) : (String) -> Unit {

    override fun invoke(string: String) {
        valueState.value = string
        // Empty input still updates valueState but leaves validationState as it was and skips
        // onValidated.
        if (string.isNotEmpty()) {
            validationState.value = ValidationStates.setAndPair(flagState, false, false, "")
            onValidated()
        }
    }
}
