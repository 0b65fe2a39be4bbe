package com.garnolio.fenrilin.presentation.ui.authentication.register_brisavan_owner_info

import androidx.compose.runtime.MutableState

/**
 * Updates the text state and runs the given action on every change
 */
internal class TextChangeActionHandler(
    private val textState: MutableState<String>,
    private val onAction: () -> Unit
) : (String) -> Unit {
    /**
     * Unlike the other text handlers, the action runs on every change, empty text included.
     */
    override fun invoke(text: String) {
        textState.value = text
        onAction()
    }

}
