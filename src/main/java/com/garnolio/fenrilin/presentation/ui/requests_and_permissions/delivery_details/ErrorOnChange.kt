/*
 * Writes each new input into text. When clearError is set and the input is non-empty, it also
 * resets error to false with an empty message.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

import androidx.compose.runtime.MutableState

internal class ErrorOnChange(
    private val text: MutableState<String>,
    private val error: MutableState<Pair<Boolean, String>>?,
    private val clearError: Boolean,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        text.value = it
        if (clearError && it.length > 0) {
            error?.value = false to ""
        }
    }
}
