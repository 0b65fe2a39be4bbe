/*
 * Stores every new text in textState. Only when the text is non-empty does it overwrite
 * resultState with the result of IntHashUtils.clearError, called with flagState and constant
 * arguments.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

import util.IntHashUtils
import androidx.compose.runtime.MutableState
import kotlin.Pair

internal class DeliveryTextChangeHandler(
    private val textState: MutableState<String>,
    private val flagState: MutableState<Boolean>,
    private val resultState: MutableState<Pair<Boolean, String>>,
) : (String) -> Unit {
    override fun invoke(text: String) {
        textState.value = text
        // Clearing the field to empty text leaves resultState untouched.
        if (text.length > 0) {
            resultState.value = IntHashUtils.clearError(flagState, false, false, "")
        }
    }
}
