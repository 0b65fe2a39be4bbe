package com.garnolio.fenrilin.presentation.ui.reservations.reservation_home

import androidx.compose.runtime.MutableState

/**
 * Selects the category at the clicked index unless it is the first entry, then always finishes the selection.
 */
internal class CategorySelectionHandler(
    private val selectedIndex: MutableState<Int>,
    private val selectedTitle: MutableState<String>,
    private val categories: List<String>,
    private val onCategorySelected: () -> Unit,
    private val onSelectionDone: () -> Unit,
) : (Int, String) -> Unit {

    /**
     * Index 0 never changes the selection, and any other clicked index must exist in categories or
     * the lookup throws. onSelectionDone runs on every click, including index 0.
     */
    override fun invoke(index: Int, item: String) {
        if (index != 0) {
            selectedIndex.value = index
            selectedTitle.value = categories[index]
            onCategorySelected()
        }
        onSelectionDone()
    }
}
