/*
 * Shows the closed service requests in a swipe-to-refresh list that asks for further pages as the
 * user nears its end. Items come in through the snapshot list and the response state. A page is
 * requested by writing "scroll" to closeServiceFlag, storing an anchor id in closeServiceIndex and
 * then calling closeServicesEvent. No further page is asked for while the flag still reads
 * "scroll". Refreshing and item clicks are passed to the caller's callbacks.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.services.tabs_view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.garnolio.fenrilin.domain.service.open_close.OpenAndCloseServicePostsItem
import com.garnolio.fenrilin.domain.service.open_close.OpenAndCloseServices
import com.garnolio.fenrilin.presentation.components.text.EmptyListText
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.services.ServiceState
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.services.component.ServiceProviderItem
import com.garnolio.marsaBaghush.R
import androidx.lifecycle.MutableLiveData
import windowsize.rememberWindowInfo

@Composable
fun ClosedServicesViewCompose(
    closeServices: SnapshotStateList<OpenAndCloseServicePostsItem>,
    closeServicesResponse: MutableState<OpenAndCloseServices>,
    closeServiceFlag: MutableLiveData<String>,
    closeServiceIndex: MutableLiveData<String>,
    lang: String,
    isEnabled: Boolean,
    closeServicesIsRefreshing: State<Boolean>,
    closeServiceFormattedPlannedDate: (plannedDate: String) -> String,
    onCloseServiceItemClick: (postID: String) -> Unit,
    closeServicesOnRefresh: () -> Unit,
    closeServicesEvent: () -> Unit,
) {

    // Remembered so the scroll position survives recomposition when new pages are appended to the
    // list.
    val listState = rememberLazyListState()
    val window = rememberWindowInfo()

    // The spinner follows closeServicesIsRefreshing, and a pull calls closeServicesOnRefresh.
    SwipeRefresh(
        state = rememberSwipeRefreshState(isRefreshing = closeServicesIsRefreshing.value),
        onRefresh = closeServicesOnRefresh,
    ) {
        // While maxCapacity is null, nothing is drawn inside the refresh area: no empty-list text
        // and no list.
        when (closeServicesResponse.value.maxCapacity) {
            null -> {
                //ignore
            }
            else -> {
                // The empty-list text is composed alongside the LazyColumn, which is still built
                // but has no items.
                if (closeServices.isEmpty()) {
                    Column(modifier = Modifier
                        .fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally) {
                        EmptyListText(text = stringResource(R.string.services_no_close_requests))
                    }
                }
                LazyColumn(modifier = Modifier.fillMaxSize(),state = listState){
                    // Each key must be unique across the list, since LazyColumn rejects duplicate
                    // keys; an item with a null randomID throws here.
                    itemsIndexed(
                        closeServices,
                        key = { index, item ->
                            item.randomID!! + index
                        }
                    ) { index, item ->
                        // Pagination: request the next page once one of the last items is shown,
                        // and none while the flag still reads "scroll" (a page is on its way)
                        if (index > (closeServices.size - 5) && closeServiceFlag.value != "scroll") {
                            // Only a true maxCapacity sends a request; false leaves the list as it
                            // is. With 12 items, indexes 8 to 11 reach this check, and under 5
                            // items every index does.
                            when (closeServicesResponse.value.maxCapacity) {
                                true -> {
                                    // The flag is set before the event, so other tail items
                                    // composed in the same pass skip the request.
                                    closeServiceFlag.setValue("scroll")
                                    // The anchor is the id of the fifth item from the end, not the
                                    // last one; with 12 items that is closeServices[7].id. Lists
                                    // under 5 items use the first item instead.
                                    closeServiceIndex.setValue(closeServices[(closeServices.size - 5).coerceAtLeast(0)].id)
                                    closeServicesEvent()
                                }
                                else -> Unit
                            }
                        }

                        // A null or empty plannedDate shows the not-scheduled text; otherwise the
                        // caller's formatter builds the schedule string.
                        ServiceProviderItem(
                            service = item,
                            type = ServiceState.Closed,
                            lang = lang,
                            schedule = if (item.plannedDate.isNullOrEmpty()) stringResource(
                                id = R.string.services_not_schedule) else closeServiceFormattedPlannedDate(item.plannedDate!!),
                            visible = isEnabled,
                        ) {
                            // Passes the post id to the caller and throws if the item's id is
                            // null.
                            onCloseServiceItemClick(item.id!!)
                        }
                        // The gap after each item comes from the window size, so it changes with
                        // screen dimensions.
                        Spacer(modifier = Modifier.padding(window.windowDimensions.verticalSpacing))
                    }
                }
            }
        }
    }
}
