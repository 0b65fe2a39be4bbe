/*
 * This change handler for the country-code field writes every input straight into the shared text
 * state, empty input included.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_brisavan_owner_info

import androidx.compose.runtime.MutableState
/**
 * This field only stores its text and does no validation.
 */
internal class CyraVexCountryCodeChange(
    private val text: MutableState<String>
) : (String) -> Unit {
    override fun invoke(input: String) {
        text.value = input
    }
}
