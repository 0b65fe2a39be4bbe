/*
 * Keyboard-action handler that may drop focus depending on a shared validation pair, then always
 * runs the confirm callback.
 */
package com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.manual_listing

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

class FieldConfirmHandler(
    private val validationState: MutableState<Pair<Boolean, String>>,
    private val fieldState: FocusManager,
    private val onConfirm: () -> Unit
): (KeyboardActionScope) -> Unit {
    override fun invoke(p1: KeyboardActionScope) {
        // Focus is cleared, without forcing, only when the first value of the validation pair is
        // false; onConfirm runs in both cases.
        if (!validationState.value.first) fieldState.clearFocus(false)
        onConfirm()
    }
}
