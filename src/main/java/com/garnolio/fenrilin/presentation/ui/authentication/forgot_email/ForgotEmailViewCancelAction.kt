/*
 * Clears focus, hides the keyboard when a controller is present, then runs onSubmitSuccess, all
 * from one plain no-argument call.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.forgot_email

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class ForgotEmailViewCancelAction(
    private val focusController: FocusManager,
    private val onCancelCallback: SoftwareKeyboardController?,
    private val onSubmitSuccess: () -> Unit
) : () -> Unit {

    override fun invoke() {
        focusController.clearFocus(false)
        // A null controller skips hiding, but the callback still runs.
        onCancelCallback?.hide()
        onSubmitSuccess()
    }
}
