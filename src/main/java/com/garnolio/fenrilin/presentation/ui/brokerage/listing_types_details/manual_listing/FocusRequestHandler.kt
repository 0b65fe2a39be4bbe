/*
 * Keyboard-action handler that hides the software keyboard and ignores the action scope it
 * receives.
 */
package com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.manual_listing

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

class FocusRequestHandler(
    private val focusRequester: SoftwareKeyboardController?,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(p1: KeyboardActionScope) {
        // Non-null assertion: a controller must have been supplied before this action fires.
        focusRequester!!.hide()
    }
}
