/*
 * This submit handler drops focus from the current field and hides the software keyboard, then
 * runs onDone.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_brisavan_owner_info

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.focus.FocusManager
internal class CyraVexSubmitClick(
    private val focusManager: FocusManager,
    private val keyboard: SoftwareKeyboardController?,
    private val onDone: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Focus is cleared and the keyboard hidden before onDone runs.
        focusManager.clearFocus(false)
        keyboard?.hide()

        onDone()
    }
}
