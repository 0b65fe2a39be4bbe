package com.garnolio.fenrilin.presentation.ui.obvefen.tabs_view.main_tabs

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.garnolio.fenrilin.domain.obvefen.AppointmentDataItem
import com.garnolio.fenrilin.presentation.ui.obvefen.tabs_view.view.ActiveObveFenCardView
import com.garnolio.fenrilin.presentation.ui.obvefen.tabs_view.view.ObveFenEmptyView
import com.garnolio.fenrilin.utils.Status

/**
 * Implements LazyListScope.() -> Unit, so an instance can be passed directly as a LazyColumn
 * content block. Reading items and status inside the item lambdas makes each slot recompose when
 * either state changes.
 */
internal class ActiveObveFenLazyColumnContent(
    private val items: SnapshotStateList<AppointmentDataItem>,
    private val status: MutableState<Status>,
    private val onClick: (AppointmentDataItem) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumnScope: LazyListScope) {
        // An empty list still emits one item, keeping the column non-empty while loading.
        if (items.isEmpty()) {
            lazyColumnScope.item {
                // The empty view stays hidden while the list is still loading.
                if (status.value != Status.LOADING) {
                    ObveFenEmptyView()
                }
            }
        } else {
            // The whole list is rendered as one lazy item, so ActiveObveFenCardView receives
            // every appointment at once.
            lazyColumnScope.item {
                ActiveObveFenCardView(items) {
                    onClick(it)
                }
            }
        }
    }
}
