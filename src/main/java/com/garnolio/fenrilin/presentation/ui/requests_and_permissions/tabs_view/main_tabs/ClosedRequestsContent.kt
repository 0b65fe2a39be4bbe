/*
 * Renders the closed-requests tab as a composable function object. Nothing is drawn until the
 * services state holds a non-null maxCapacity. Then an empty-state animation and a lazy list of
 * request items are composed together. The list reads its rows from shared mutable state. It asks
 * the caller for the next page near the end while maxCapacity is true, and passes item clicks up
 * through onItemAction.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.tabs_view.main_tabs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.garnolio.fenrilin.domain.service.open_close.OpenAndCloseServicePostsItem
import com.garnolio.fenrilin.domain.service.open_close.OpenAndCloseServices
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.tabs_view.components.RequestProviderItemCompose
import com.garnolio.fenrilin.utils.Language
import windowsize.WindowInfo

/**
 * Reading the value of both MutableState fields during composition ties this content's
 * recomposition to changes in those states.
 */
internal class ClosedRequestsContent(
    private val servicesState: MutableState<OpenAndCloseServices>,
    private val itemsState: MutableState<ArrayList<OpenAndCloseServicePostsItem>>,
    private val listState: LazyListState,
    private val onLoadMore: (String?) -> Unit,
    private val resources: WindowInfo,
    private val languageState: MutableState<Language>,
    private val enabled: Boolean,
    private val onItemAction: (String, OpenAndCloseServicePostsItem) -> Unit

) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // If maxCapacity is null, the tab composes nothing at all, neither the empty state nor the
        // list.
        servicesState.value
            .let { ServicesState ->
                ServicesState.maxCapacity
                    ?.let {
                        // This is visible only while the item list is empty; the LazyColumn below
                        // is still composed with no rows, and both fill the whole size.
                        AnimatedVisibility(
                            visible = itemsState.value.isNullOrEmpty(),
                            modifier = Modifier
                                .fillMaxSize(),
                            content = closedRequestsLambda
                        )
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            state = listState
                        ) {
                            // Each item's id is used as its key, so ids must be non-null and
                            // unique within the list; item.id!! throws on a null id.
                            itemsIndexed(
                                items = itemsState.value,
                                key = { _, item ->
                                    item.id!!
                                }
                            ) { index, item ->
                                // Request the next page once one of the last items is shown
                                if (index > itemsState.value.size - 5) {
                                    // A maxCapacity of false still shows the rows but sends no
                                    // more page requests.
                                    if (servicesState.value.maxCapacity == true) {
                                        // The id of the fifth item from the end is passed as the
                                        // cursor. With 20 items, showing index 16 to 19 sends the
                                        // id at index 15, so the call repeats for each such item
                                        // composed. Lists under 5 items use the first item.
                                        onLoadMore(
                                            itemsState.value[(itemsState.value.size - 5).coerceAtLeast(0)].id
                                        )
                                    }
                                }
                                // This puts padding equal to the window's screen width on every
                                // side, above each item row.
                                Spacer(
                                    modifier = Modifier
                                        .padding(resources.windowDimensions.screenWidth)
                                )
                                // enabled is passed as the item's visibility flag, and clicks are
                                // relayed unchanged with their type string.
                                RequestProviderItemCompose(
                                    language = languageState,
                                    requestItem = item,
                                    isVisible = enabled,
                                    onRequestItemClick = { typeString, requestItem ->
                                        onItemAction(typeString, requestItem)
                                    }
                                )
                            }
                        }
                    }
            }
    }
}
