/*
 * Text-change handler for the note that stores the new text and clears the paired error once the
 * text is non-empty.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

import androidx.compose.runtime.MutableState

class NoteTextChange(
    private val textState: MutableState<String>,
    private val errorState: MutableState<Pair<Boolean, String>>?,
) : (String) -> Unit {

    override operator fun invoke(newText: String) {
        textState.value = newText
        // Emptying the note keeps any error shown; a null error state is skipped.
        if (newText.isNotEmpty()) errorState?.value = false to ""
    }

}
