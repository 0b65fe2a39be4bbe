package com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.manual_listing

import androidx.compose.foundation.text.KeyboardActionScope
import k3.w1_2

class FocusRequestHandler(
    private val focusRequester: w1_2?,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(p1: KeyboardActionScope) {
        // Throws if the requester was null at construction.
        focusRequester!!.a()
    }
}
