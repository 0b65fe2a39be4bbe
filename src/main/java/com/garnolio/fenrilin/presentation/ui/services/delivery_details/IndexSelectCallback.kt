/*
 * Binds a fixed index to onSelect; each call forwards that stored index, ignoring its argument.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

class IndexSelectCallback(private val index:Int,
                          private val onSelect: (Int) -> Unit) : (Int) -> Unit {
    override fun invoke(selected: Int) {
        onSelect(index)
    }

}
