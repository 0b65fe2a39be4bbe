/*
 * Wraps a no-argument callback in a function object that just calls it.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.brisavan

private class BrisavanHomeClickAction(
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
