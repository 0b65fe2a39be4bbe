/*
 * Shows the open service requests as a pull-to-refresh list that loads more pages as the user
 * scrolls. The caller owns all state: the item list, the last response, the refreshing flag and
 * two LiveData values that are written here and read by whatever openServicesEvent starts. Nothing
 * is drawn until the response's maxCapacity is known. After that, each item is shown as a
 * ServiceProviderItem with its planned date or a "not scheduled" text. When the user nears the end
 * and maxCapacity is true, the flag and an anchor id are set, and then openServicesEvent is called
 * to fetch more.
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
import androidx.compose.runtime.LaunchedEffect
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
import windowsize.rememberWindowInfo
import androidx.lifecycle.MutableLiveData

@Composable
fun OpenServiceViewCompose(
    openServices: SnapshotStateList<OpenAndCloseServicePostsItem>,
    openServicesResponse: MutableState<OpenAndCloseServices>,
    openServiceFlag: MutableLiveData<String>,
    openServiceIndex: MutableLiveData<String>,
    lang: String,
    enabled: Boolean,
    openServicesIsRefreshing: State<Boolean>,
    formattedPlannedDate: (String) -> String,
    onServiceItemClick: (String) -> Unit,
    openServicesOnRefresh: () -> Unit,
    openServicesEvent: () -> Unit,
) {
    val listState = rememberLazyListState()
    val windowInfo = rememberWindowInfo()

    // Reading isRefresh.value during composition means a change to the caller's refreshing State
    // recomposes this function and updates the swipe indicator.
    val isRefresh = openServicesIsRefreshing

    val state = rememberSwipeRefreshState(isRefreshing = isRefresh.value)

    // A pull gesture only calls openServicesOnRefresh. The indicator stops once the caller sets
    // openServicesIsRefreshing back to false.
    SwipeRefresh(
        state = state,
        onRefresh = { openServicesOnRefresh() },
        content = {

            openServicesResponse.value.maxCapacity?.let {
                // This block runs only once maxCapacity is non-null. An empty list shows the
                // centred message, and the LazyColumn below is still composed, with no rows.
                if (openServices.isEmpty()) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        EmptyListText(
                            text = stringResource(R.string.services_no_open_requests)
                        )
                    }
                }

                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                ) {
                    // Each key combines the item's randomID with its position, so a row's key
                    // changes if the item moves to another index.
                    itemsIndexed(openServices, key = { index, item ->
                        item.randomID!! + index
                    }) { index, item ->

                        // Pagination
                        if (index == (openServices.size - 4).coerceAtLeast(0) && openServicesResponse.value.maxCapacity == true) {
                            // Fires once per list size when the first of the last four items
                            // composes, and only when maxCapacity is true; with 20 items that is
                            // index 16.
                            LaunchedEffect(openServices.size) {
                                // The flag and the anchor id are written before openServicesEvent
                                // is called, so the work it starts already sees both values.
                                openServiceFlag.setValue("scroll")
                                // The anchor is always the item five from the end, not the visible
                                // one; with fewer than five items it is the first item.
                                val id = openServices[(openServices.size - 5).coerceAtLeast(0)].id
                                openServiceIndex.setValue(id!!)
                                openServicesEvent()
                            }
                        }

                        // A null or empty plannedDate falls back to the localized "not scheduled"
                        // text. Any other value goes through the caller's formatter.
                        val insertDate = if (!item.plannedDate.isNullOrEmpty()) {
                            formattedPlannedDate(item.plannedDate!!)
                        } else {
                            stringResource(R.string.services_not_schedule)
                        }

                        // The enabled parameter is passed on as the item's visibility. A tap sends
                        // the item's id, not its index, to onServiceItemClick.
                        ServiceProviderItem(service = item,
                            type = ServiceState.Open,
                            schedule = insertDate,
                            lang = lang,
                            visible = enabled,
                            onServiceItemClick = {
                                onServiceItemClick(item.id!!)
                            }
                        )
                        // Each row is followed by a gap sized from the current window dimensions,
                        // so the spacing follows the window size.
                        Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalSpacing))
                    }
                }
            }

        },
    )
}
