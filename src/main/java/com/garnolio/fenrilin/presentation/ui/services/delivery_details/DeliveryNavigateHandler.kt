/*
 * Keyboard action that ignores its scope and moves focus to the next focusable element, with no
 * state of its own.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

private class DeliveryNavigateHandler(
    private val focusManager: FocusManager,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.moveFocus(FocusDirection.Next)
    }
}
