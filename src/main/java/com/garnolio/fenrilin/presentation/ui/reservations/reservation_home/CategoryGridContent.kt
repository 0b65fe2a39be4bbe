/*
 * Fills a lazy grid with one entry per category. Invoke hands grid.f the current list size, a null
 * argument, a CategoryItemKeys built on the same list, and a composable lambda wrapping
 * CategoryItemRenderer, which draws the card for each index.
 */
package com.garnolio.fenrilin.presentation.ui.reservations.reservation_home

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.garnolio.fenrilin.domain.reservation.categories.CategoryData

import windowsize.WindowInfo as Dimensions

internal class CategoryGridContent(
    private val categories: SnapshotStateList<CategoryData>,
    private val dimens: Dimensions,
    private val onClick: (CategoryData) -> Unit,
) : Function1<LazyGridScope, Unit> {

    override fun invoke(grid: LazyGridScope) {
        grid.f(
            categories.size,
            null,
            CategoryItemKeys(categories),
            ComposableLambdaImpl(1229287273, CategoryItemRenderer(categories, dimens, onClick), true)
        )
    }
}
