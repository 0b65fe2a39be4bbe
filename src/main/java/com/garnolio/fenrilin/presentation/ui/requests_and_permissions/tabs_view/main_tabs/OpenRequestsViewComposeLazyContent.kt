/*
 * Fills the open-requests LazyColumn. Each item in the shared items state becomes a spacer
 * followed by a RequestProviderItemCompose row, keyed by its id. While the last rows are composed
 * and services.maxCapacity is true, it passes onLoadMore an id near the end of the list so the
 * caller can fetch more. onLoadMore runs during composition, so it can fire many times.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.tabs_view.main_tabs

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.garnolio.fenrilin.domain.service.open_close.OpenAndCloseServicePostsItem
import com.garnolio.fenrilin.domain.service.open_close.OpenAndCloseServices
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.tabs_view.components.RequestProviderItemCompose
import com.garnolio.fenrilin.utils.Language

import windowsize.WindowInfo

internal class OpenRequestsViewComposeLazyContent(
    private val items: MutableState<ArrayList<OpenAndCloseServicePostsItem>>,
    private val services: MutableState<OpenAndCloseServices>,
    private val onLoadMore: (String?) -> Unit,
    private val windowInfo: WindowInfo,
    private val language: MutableState<Language>,
    private val enabled: Boolean,
    private val onItemClick: (String,OpenAndCloseServicePostsItem) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Lazy-list keys must be unique, so every id must be non-null and distinct.
        scope.itemsIndexed(
            items = items.value,
            key = OpenRequestsViewComposeItemKey,
        ) { index, item ->

            // Request the next page once one of the last items is shown
            if (index > items.value.size - 5 && services.value.maxCapacity == true) {
                // With fewer than five items the first item's id is sent.
                val lastId = items.value[(items.value.size - 5).coerceAtLeast(0)].id
                // Runs again each time one of these rows recomposes or scrolls back into view.
                onLoadMore(lastId)
            }
            // Padding applies on both sides, so the gap is twice verticalSpacing tall, and it also
            // precedes the first item.
            Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalSpacing))
            // The click lambda is remembered per onItemClick, so the row keeps the same instance
            // until the callback changes.
            RequestProviderItemCompose(
                language = language,
                requestItem = item,
                isVisible = enabled,
                onRequestItemClick = remember(onItemClick) {
                    { typeString: String, requestItem: OpenAndCloseServicePostsItem ->
                        onItemClick(typeString, requestItem)
                    }
                },
            )

        }
    }
}
