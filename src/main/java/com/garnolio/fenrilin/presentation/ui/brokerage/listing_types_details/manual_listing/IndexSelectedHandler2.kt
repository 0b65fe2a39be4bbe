/*
 * Selection handler: records the index in shared state and calls onSelected, discarding the
 * string.
 */
package com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.manual_listing

import androidx.compose.runtime.MutableIntState

class IndexSelectedHandler2(
    private val indexState: MutableIntState,
    private val onSelected: () -> Unit,
) : (Int, String) -> Unit {
    override fun invoke(index: Int, p2: String) {
        // Updated ahead of onSelected so the callback observes it.
        indexState.intValue = index
        onSelected()
    }
}
