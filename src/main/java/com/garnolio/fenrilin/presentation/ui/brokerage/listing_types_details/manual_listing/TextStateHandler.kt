/*
 * Text-change callback that just writes each new value into shared string state, without any
 * validation.
 */
package com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.manual_listing

import androidx.compose.runtime.MutableState

class TextStateHandler(
    private val textState: MutableState<String>
) : (String) -> Unit {

    override fun invoke(p: String) {
        textState.value = p
    }
}
