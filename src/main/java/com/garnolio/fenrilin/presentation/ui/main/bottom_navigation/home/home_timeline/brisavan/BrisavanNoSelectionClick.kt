/*
 * Turns a no-argument click into a call of the index callback with -1.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.brisavan

private class BrisavanNoSelectionClick(
    private val onIndexSelected: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        onIndexSelected(-1)
    }
}
