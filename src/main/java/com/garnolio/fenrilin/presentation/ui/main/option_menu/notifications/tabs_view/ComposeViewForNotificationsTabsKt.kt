/*
 * Draws two paged, pull-to-refresh lists for the notifications screen: one of notification items
 * and one of announcements. Each function wraps a LazyColumn in a SwipeRefresh whose spinner
 * follows the caller's refreshing state and whose pull gesture calls onRefresh. Rows are separated
 * by spacers sized from the window info. Paging is driven from inside row composition: when one of
 * the last rows is composed, the function writes a flag and an anchor id into caller-owned
 * LiveData and then calls onCallListing. Another page is requested only after the flag again holds
 * something other than "scroll".
 */
package com.garnolio.fenrilin.presentation.ui.main.option_menu.notifications.tabs_view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.garnolio.fenrilin.domain.common.ImagesObject
import com.garnolio.fenrilin.domain.notifications.NotificationItemDetails
import com.garnolio.fenrilin.domain.notifications.NotificationsModel
import com.garnolio.fenrilin.domain.notifications.announcements.AnnouncementsItemDetails
import com.garnolio.fenrilin.domain.notifications.announcements.AnnouncementsModel
import com.garnolio.fenrilin.presentation.components.text.EmptyListText
import com.garnolio.fenrilin.presentation.ui.main.option_menu.notifications.components.AnnouncementCompose
import com.garnolio.fenrilin.presentation.ui.main.option_menu.notifications.components.NotificationItem
import com.garnolio.marsaBaghush.R
import androidx.lifecycle.MutableLiveData
import windowsize.rememberWindowInfo

/**
 * Shows notification rows, or a centred message when there are none; composing any of the last
 * four rows can request the next page.
 */
@Composable
fun AllNotificationsViewCompose(
    allNotifications: State<List<NotificationItemDetails>>,
    isRefreshing: State<Boolean>,
    notificationsResponse: State<NotificationsModel>,
    notificationFlag: MutableLiveData<String>,
    notificationsIndex: MutableLiveData<String>,
    onRefresh: () -> Unit,
    onCallListing: () -> Unit,
    onNotificationCardClick: (NotificationItemDetails) -> Unit
) {
    // Remembered across recompositions, so the scroll position survives when a new page replaces
    // the list.
    val listState = rememberLazyListState()
    val theme = rememberWindowInfo()
    // The refresh state is remembered and given isRefreshing.value, so the indicator shows the
    // caller's state, not just the gesture.
    SwipeRefresh(
        rememberSwipeRefreshState(isRefreshing.value), onRefresh = {
            onRefresh()
        }) {
        // The empty message is drawn alongside the LazyColumn below, not instead of it; with no
        // items the list is empty and the message shows through.
        if (allNotifications.value.isEmpty()) {
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                EmptyListText(text = stringResource(id = R.string.notifications_no_old_notifications))
            }
        }
        LazyColumn(
            modifier =
            Modifier
                .fillMaxSize(),
            state = listState,
        ) {
            // The key combines the mapped id with the row's position; the id must be non-null or
            // composing the row throws.
            itemsIndexed(
                items = allNotifications.value,
                key = { index, item ->
                    item.id!! + index
                }
            ) { index, details ->
                // Near the end of the list: request the next page
                if (index > allNotifications.value.size - 5) {
                    // Only when the last response reports maxCapacity as true is another page
                    // requested; null or false means no more pages. While the flag still reads
                    // "scroll" a page is on its way, so the other last rows ask for none.
                    if (notificationsResponse.value.maxCapacity == true && notificationFlag.value != "scroll") {
                        // The flag and anchor are set before onCallListing so the loader can read
                        // them when it runs; MutableLiveData.setValue is only allowed on the main
                        // thread.
                        notificationFlag.setValue("scroll")
                        // The anchor is the id of the fifth row from the end: with 20 rows, rows
                        // 16 to 19 trigger and row 15's id is sent; with 3 rows, 3 - 5 = -2 is
                        // raised to 0, so row 0's id is sent and every row can trigger.
                        notificationsIndex.setValue(
                            allNotifications.value.get((allNotifications.value.size - 5).coerceAtLeast(0)).notificationItemId
                        )
                        onCallListing()
                    }
                }
                // Tapping a card hands this row's details object back to the caller.
                NotificationItem(details) {
                    onNotificationCardClick(details)
                }
                // A Spacer has no size of its own, so padding on every side makes the gap twice
                // verticalSpacing tall.
                Spacer(modifier = Modifier.padding(theme.windowDimensions.verticalSpacing))
            }
        }
    }
}

/**
 * Same layout and paging as the notifications list, except that nothing is drawn until the
 * announcements response has a non-null maxCapacity.
 */
@Composable
fun AnnouncementsViewCompose(
    announcementsList: State<List<AnnouncementsItemDetails>>,
    isRefreshing: State<Boolean>,
    announcementsResponse: State<AnnouncementsModel>,
    announcementsFlag: MutableLiveData<String>,
    announcementsIndex: MutableLiveData<String>,
    onRefresh: () -> Unit,
    onCallListing: () -> Unit,
    onUrlClick: (String) -> Unit,
    onPostLinkClick: (String) -> Unit,
    onImageClick: (ImagesObject) -> Unit
) {
    val listState = rememberLazyListState()
    val theme = rememberWindowInfo()
    SwipeRefresh(
        rememberSwipeRefreshState(isRefreshing.value), onRefresh = {
            onRefresh()
        }) {
        // While maxCapacity is null, neither the empty message nor the list appears, only the
        // refresh wrapper with nothing inside.
        if (announcementsResponse.value.maxCapacity != null) {
            if (announcementsList.value.isEmpty()) {
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    EmptyListText(text = stringResource(id = R.string.announcements_no_old_announcements))
                }
            }

            LazyColumn(
                modifier =
                Modifier
                    .fillMaxSize(),
                state = listState,
            ) {

                // Row keys join randomID with the position; LazyColumn requires every key in the
                // list to be unique and throws on a duplicate.
                itemsIndexed(
                    items = announcementsList.value,
                    key = { index, item ->
                        item.randomID + index
                    }
                ) { index, details ->
                    // Near the end of the list: request the next page
                    if (index > announcementsList.value.size - 5) {
                        // Here maxCapacity is a string, so only the exact text "true" allows
                        // another page; any other value stops paging. As above, none while a page
                        // is on its way.
                        if (announcementsResponse.value.maxCapacity == "true" && announcementsFlag.value != "scroll") {
                            announcementsFlag.setValue("scroll")
                            // The anchor follows the same size - 5 rule, clamped at 0, as the
                            // notifications list.
                            announcementsIndex.setValue(
                                announcementsList.value.get((announcementsList.value.size - 5).coerceAtLeast(0)).announcementItemId
                            )
                            onCallListing()
                        }
                    }
                    // Link and content taps forward the string the card reports, while an image
                    // tap sends this row's own Image.
                    AnnouncementCompose(
                        announcementsItemDetails = details,
                        onUrlClick = {
                            onUrlClick(it)
                        },
                        onContentClick = {
                            onPostLinkClick(it)
                        },
                        onImageClick = {
                            onImageClick(details.Image)
                        }
                    )
                    // Same spacing as between notification rows.
                    Spacer(modifier = Modifier.padding(theme.windowDimensions.verticalSpacing))
                }
            }
        }
    }
}
