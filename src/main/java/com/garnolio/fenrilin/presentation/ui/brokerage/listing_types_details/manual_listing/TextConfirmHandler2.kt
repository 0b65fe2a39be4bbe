/*
 * Submission handler that saves the text into state before calling onConfirm.
 */
package com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.manual_listing

import androidx.compose.runtime.MutableState

class TextConfirmHandler2(
    private val textState: MutableState<String>,
    private val onConfirm: () -> Unit
) : (String) -> Unit {

    override fun invoke(p: String) {
        // Written first so onConfirm reads the updated value.
        textState.value = p
        onConfirm()
    }
}
