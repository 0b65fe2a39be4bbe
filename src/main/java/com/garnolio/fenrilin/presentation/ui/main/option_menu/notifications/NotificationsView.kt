/*
 * Shows a two-tab screen in a horizontal pager, with notifications on page 0 and announcements on
 * page 1, all driven by one pager state. Caller flags start one-shot effects that animate the
 * pager to a page. A collector reports each current page back through onNotificationPage or
 * onAnnouncementsPage. List state, refresh state, paging LiveData and click handlers pass
 * unchanged to the per-tab composables, which do the loading and rendering.
 */
package com.garnolio.fenrilin.presentation.ui.main.option_menu.notifications

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.garnolio.fenrilin.domain.common.ImagesObject
import com.garnolio.fenrilin.domain.notifications.NotificationItemDetails
import com.garnolio.fenrilin.domain.notifications.NotificationsModel
import com.garnolio.fenrilin.domain.notifications.announcements.AnnouncementsItemDetails
import com.garnolio.fenrilin.domain.notifications.announcements.AnnouncementsModel
import com.garnolio.fenrilin.presentation.components.tabs.TabRow
import com.garnolio.fenrilin.presentation.ui.main.option_menu.notifications.tabs_view.AllNotificationsViewCompose
import com.garnolio.fenrilin.presentation.ui.main.option_menu.notifications.tabs_view.AnnouncementsViewCompose
import com.garnolio.marsaBaghush.R
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.MutableLiveData
import windowsize.rememberWindowInfo

@OptIn(ExperimentalPagerApi::class)
@SuppressLint("NotConstructor")
@Composable
fun NotificationsView(
    isAnnouncement : MutableState<String>,
    shouldScroll : Boolean?,
    scrollTarget : String?,
    allNotifications: State<List<NotificationItemDetails>>,
    isRefreshingNotifications: State<Boolean>,
    notificationsResponse: State<NotificationsModel>,
    notificationFlag: MutableLiveData<String>,
    notificationsIndex: MutableLiveData<String>,
    onRefreshNotifications: () -> Unit,
    onCallListingNotifications : () -> Unit,
    announcementsList: State<List<AnnouncementsItemDetails>>,
    isRefreshingAnnouncements: State<Boolean>,
    announcementsResponse: State<AnnouncementsModel>,
    announcementsFlag: MutableLiveData<String>,
    announcementsIndex: MutableLiveData<String>,
    onRefreshAnnouncements: () -> Unit,
    onCallListingAnnouncements : () -> Unit,
    onUrlClick : (String) -> Unit,
    onPostLinkClick : (String) -> Unit,
    onImageClick : (ImagesObject) -> Unit,
    onNotificationPage : () -> Unit,
    onAnnouncementsPage : () -> Unit,
    onNotificationCardClick : (NotificationItemDetails) -> Unit
    )
{

    // Supplies the vertical padding used by the spacer between the tab row and the pager.
    val windowInfo = rememberWindowInfo()

    // Tabs Control
    val pagerState = rememberPagerState()

    // When the caller sets the flag to "announcements", the pager moves to page 1 and the flag is
    // cleared to an empty string. On the next recomposition the condition is false, so the effect
    // leaves composition instead of staying active.
    if (isAnnouncement.value == "announcements"){
        LaunchedEffect(key1 = "paginate announcements"){
            // An offset of 0.0f lands exactly on the page rather than partway into it.
            pagerState.animateScrollToPage(1, 0.0f)
            isAnnouncement.value = ""
        }
    }

    // A null or false shouldScroll skips both branches. Nothing here resets these inputs, so each
    // effect runs again only if its branch leaves composition and later re-enters it.
    if (shouldScroll == true){
        if (scrollTarget == "notifications"){
            LaunchedEffect(key1 = "paginate notifications"){
                pagerState.animateScrollToPage(0, 0.0f)
            }
        }
        else if (scrollTarget == "announcements"){
            LaunchedEffect(key1 = "paginate announcements"){
                pagerState.animateScrollToPage(1, 0.0f)
            }
        }
    }

    Column(modifier = Modifier) {

        // Keyed on pagerState, so this collector starts once and keeps running across
        // recompositions. snapshotFlow emits the initial page and then each change, so opening the
        // screen reports page 0 before any swipe. Pages other than 0 and 1 match no branch and are
        // ignored.
        LaunchedEffect(key1 = pagerState) {
            // Collect from the pager state a snapshotFlow reading the currentPage
            snapshotFlow { pagerState.currentPage }.collect { page ->
                when(page){
                    0 -> {
                        onNotificationPage()
                    }
                    1 -> {
                        onAnnouncementsPage()
                    }
                }
            }
        }

        // The list size sets the pager count to 2. The title order must match the page indices
        // used in both when blocks.
        val tabTitles = listOf(stringResource(R.string.option_menu_notifications), stringResource(R.string.notifications_announcements))
        TabRow(pagerState = pagerState, tabTitles)

        // Padding on every side of an otherwise empty spacer makes it twice the vertical padding
        // tall.
        Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))

        HorizontalPager(
            count = tabTitles.size,
            state = pagerState,
        ) { page ->
            when (page) {
                0 -> {
                    AllNotificationsViewCompose(allNotifications, isRefreshingNotifications, notificationsResponse, notificationFlag, notificationsIndex, onRefreshNotifications,  onCallListingNotifications,  onNotificationCardClick)
                }
                1 -> {
                    AnnouncementsViewCompose(announcementsList,  isRefreshingAnnouncements, announcementsResponse, announcementsFlag, announcementsIndex, onRefreshAnnouncements, onCallListingAnnouncements, onUrlClick, onPostLinkClick, onImageClick)
                }
            }
        }
    }
}
