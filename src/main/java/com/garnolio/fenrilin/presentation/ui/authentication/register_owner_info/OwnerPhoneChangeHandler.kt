/*
 * Phone-change handler that saves each new phone string. For non-empty input, it resets the
 * validation pair and then calls onValidated.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info

import androidx.compose.runtime.MutableState
import util.ValidationStates

class OwnerPhoneChangeHandler(
    private val valueState: MutableState<String>,
    private val flagState: MutableState<Boolean>,
    private val validationState: MutableState<Pair<Boolean, String>>,
    private val onValidated: () -> Unit
) : (String) -> Unit {

    override fun invoke(phone: String) {
        valueState.value = phone
        // The reset comes before onValidated, so the callback sees the cleared validation state.
        if (phone.isNotEmpty()) {
            validationState.value = ValidationStates.setAndPair(flagState, false, false, "")
            onValidated()
        }
    }
}
