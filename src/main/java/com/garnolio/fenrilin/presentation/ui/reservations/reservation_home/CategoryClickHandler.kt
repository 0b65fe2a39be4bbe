/*
 * Binds one category to the shared onClick callback, so each card's clickable passes its own item
 * when tapped.
 */
package com.garnolio.fenrilin.presentation.ui.reservations.reservation_home

import com.garnolio.fenrilin.domain.reservation.categories.CategoryData

internal class CategoryClickHandler(
    private val onClick: (CategoryData) -> Unit,
    private val category: CategoryData,
) : () -> Unit {

    override fun invoke() {
        onClick(category)
    }
}
