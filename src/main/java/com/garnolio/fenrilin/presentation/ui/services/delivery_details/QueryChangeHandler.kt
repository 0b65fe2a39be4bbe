/*
 * Stores every input in query, then calls onSubmit only if submitOnInput is set and input is
 * non-empty, so clearing never submits.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

import androidx.compose.runtime.MutableState

class QueryChangeHandler(
    private val query: MutableState<String>,
    private val submitOnInput: Boolean,
    private val onSubmit: () -> Unit
) : (String) -> Unit {
    override fun invoke(input: String) {
        query.value = input
        if (submitOnInput && input.isNotEmpty()) {
            onSubmit()
        }
    }
}
