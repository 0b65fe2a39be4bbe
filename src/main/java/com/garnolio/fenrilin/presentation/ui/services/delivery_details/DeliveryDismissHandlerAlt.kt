/*
 * Runs onDismiss, then mirrors the first element of resultState into flagState. When that element
 * is false, focus advances to the next focusable element; when it is true, focus stays where it
 * is.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import kotlin.Pair

internal class DeliveryDismissHandlerAlt(
    private val onDismiss: () -> Unit,
    private val flagState: MutableState<Boolean>,
    private val resultState: MutableState<Pair<Boolean, String>>,
    private val focusManager: FocusManager,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        onDismiss()
        // resultState is read only after onDismiss, so the stored flag reflects whatever onDismiss
        // left there.
        flagState.value = (resultState.value).first
        if (!(resultState.value).first) {
            focusManager.moveFocus(FocusDirection.Next)
        }
    }
}
