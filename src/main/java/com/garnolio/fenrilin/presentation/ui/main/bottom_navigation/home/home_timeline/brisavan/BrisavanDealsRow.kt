/*
 * Fills a lazy row with one discover item per deal and hands the tapped deal back; as a
 * (LazyListScope) -> Unit, an instance can serve as the row's content lambda.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.brisavan

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.garnolio.fenrilin.domain.discover.Deals
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.brisavan.components.BrisavanDiscoverItemView

internal class BrisavanDealsRow(
    private val deals: SnapshotStateList<Deals>,
    private val onDealClick: (Deals) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        lazyRow.items(
            count = deals.size,
            key = { index -> deals[index].id ?: index }
        ) { index ->
            val deal = deals[index]
            BrisavanDiscoverItemView(
                deal = deal,
                onDealClick = { onDealClick(deal) }
            )
        }
    }
}
