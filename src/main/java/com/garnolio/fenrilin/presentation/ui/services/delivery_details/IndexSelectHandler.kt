/*
 * Forwards each received index unchanged to the wrapped onSelect callback.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

class IndexSelectHandler(private val onSelect: (Int) -> Unit) : (Int) -> Unit {
    override fun invoke(index: Int) {
        onSelect(index)
    }
}
