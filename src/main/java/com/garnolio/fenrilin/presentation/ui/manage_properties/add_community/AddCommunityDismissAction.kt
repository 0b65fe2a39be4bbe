/*
 * Runs as a no-argument function: it clears focus without forcing it, hides the soft keyboard when
 * a controller was given, then calls onSelected.
 */
package com.garnolio.fenrilin.presentation.ui.manage_properties.add_community

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class AddCommunityDismissAction(
    private val expandedState: FocusManager,
    private val onDismiss: SoftwareKeyboardController?,
    private val onSelected: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        expandedState.clearFocus(false)
        onDismiss?.hide()
        onSelected()
    }
}
