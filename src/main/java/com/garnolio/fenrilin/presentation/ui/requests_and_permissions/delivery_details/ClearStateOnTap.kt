/*
 * Keyboard action handler that clears focus through the shared FocusController, passing false,
 * whenever any action fires.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

import focus.FocusController
import androidx.compose.foundation.text.KeyboardActionScope

internal class ClearStateOnTap(private val state: FocusController) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        state.clearFocus(false)
    }
}
