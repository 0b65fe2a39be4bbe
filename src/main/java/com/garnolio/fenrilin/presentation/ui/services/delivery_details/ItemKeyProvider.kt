/*
 * Returns null for every index after reading items[index], which throws when out of range.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

import java.util.ArrayList

class ItemKeyProvider(private val items: ArrayList<Any?>):  (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
