/*
 * Wraps a callback taking an index and a string in a function object that forwards both unchanged.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.brisavan

private class BrisavanItemSelectedCallback(
    private val onItemSelected: (Int, String) -> Unit
) : (Int, String) -> Unit {
    override fun invoke(index: Int, value: String) {
        onItemSelected(index, value)
    }
}
