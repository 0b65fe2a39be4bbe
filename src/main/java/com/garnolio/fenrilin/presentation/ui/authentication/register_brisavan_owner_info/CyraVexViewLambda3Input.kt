package com.garnolio.fenrilin.presentation.ui.authentication.register_brisavan_owner_info

import a2.v0_2
import util.IntHashUtils

internal class CyraVexViewLambda3Input(
    private val text: v0_2<String>,
    private val isValid: v0_2<Boolean>,
    private val validation: v0_2<Pair<Boolean, String>>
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
