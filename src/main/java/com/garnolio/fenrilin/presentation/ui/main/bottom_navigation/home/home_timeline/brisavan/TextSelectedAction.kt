/*
 * Wraps a string callback as a function object that passes each value through unchanged.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.brisavan

internal class TextSelectedAction(
    private val onTextSelected: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(value: String) {
        onTextSelected(value)
    }
}
