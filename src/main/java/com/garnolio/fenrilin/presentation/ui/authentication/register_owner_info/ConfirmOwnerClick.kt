/*
 * Click handler that clears focus, hides the soft keyboard when a controller exists, and only then
 * runs the confirm callback, so no field is left in editing.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.focus.FocusManager
class ConfirmOwnerClick(
    private val focusState: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val onConfirm: () -> Unit
) : () -> Unit {

    override fun invoke() {
        focusState.clearFocus(false)
        keyboardController?.hide()
        onConfirm()
    }
}
