/*
 * Supplies a key for each grid index. It looks up the category, discards it, and returns null for
 * every index; an index outside the list still throws.
 */
package com.garnolio.fenrilin.presentation.ui.reservations.reservation_home

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.garnolio.fenrilin.domain.reservation.categories.CategoryData

class CategoryItemKeys(
    private val categories: SnapshotStateList<CategoryData>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        categories[index]
        return null
    }
}
