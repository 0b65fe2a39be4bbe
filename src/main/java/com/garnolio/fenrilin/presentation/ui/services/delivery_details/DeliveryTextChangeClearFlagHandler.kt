/*
 * Text-change callback that stores the new text and clears flagState once the text is non-empty;
 * empty text leaves flagState as it was.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

import androidx.compose.runtime.MutableState

internal class DeliveryTextChangeClearFlagHandler(
    private val textState: MutableState<String>,
    private val flagState: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(text: String) {
        textState.value = text
        if (text.length > 0) {
            flagState.value = false
        }
    }
}
