/*
 * Writes every text change into shared state and may reset a validation pair.
 */
package com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.manual_listing

import androidx.compose.runtime.MutableState

class TextChangeHandler2(
    private val textState: MutableState<String>,
    private val validationState: MutableState<Pair<Boolean, String>>,
    ) : (String) -> Unit {

    override fun invoke(p: String) {
        textState.value = p
        // Only non-empty input sets the pair to false and an empty message; an empty string keeps
        // the old pair.
        if (p.isNotEmpty()) validationState.value = Pair(false, "")
    }
}
