/*
 * A zero-argument click handler that calls onClick with the index fixed at construction.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.brisavan

internal class IndexClickAction(
    private val index: Int,
    private val onClick: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick(index)
    }
}
