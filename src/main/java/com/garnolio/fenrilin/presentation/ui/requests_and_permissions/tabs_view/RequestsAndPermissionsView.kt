/*
 * Shows a three-page swipeable screen with a tab row on top. Page 0 lists requests with unit entry
 * and validation, page 1 shows open requests and page 2 shows closed ones. The caller owns all
 * state, as MutableState holders, and all callbacks; this function only routes them to the page
 * composables. The shared pager state ties the tab row to the pager and reports page changes back
 * to the caller through onPageSelected.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.tabs_view

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.garnolio.fenrilin.domain.service.ServicesItem
import com.garnolio.fenrilin.domain.service.open_close.OpenAndCloseServicePostsItem
import com.garnolio.fenrilin.domain.service.open_close.OpenAndCloseServices
import com.garnolio.fenrilin.presentation.components.tabs.TabRow
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.tabs_view.main_tabs.ClosedRequestsViewCompose
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.tabs_view.main_tabs.ListingRequestViewCompose
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.tabs_view.main_tabs.OpenRequestsViewCompose
import com.garnolio.fenrilin.utils.Language
import com.garnolio.marsaBaghush.R

@OptIn(ExperimentalPagerApi::class)
@Composable
fun RequestsAndPermissionsView(language: MutableState<Language>,
                               isDisplayed: MutableState<Boolean>,
                               requestList: MutableState<ArrayList<ServicesItem>>,
                               unitValueState: MutableState<String>,
                               unitSelectedIndex: MutableState<Int>,
                               unitsStringsList: List<String>,
                               unitTextStateError: MutableState<Pair<Boolean, String>>,
                               openRequests: MutableState<ArrayList<OpenAndCloseServicePostsItem>>,
                               closedRequests: MutableState<ArrayList<OpenAndCloseServicePostsItem>>,
                               isRefreshing: State<Boolean>,
                               openRequestsResponse: MutableState<OpenAndCloseServices>,
                               closeRequestsResponse: MutableState<OpenAndCloseServices>,
                               canClose: Boolean,
                               onUnitSelected: () -> Unit,
                               onValidateUnit: () -> Unit,
                               onPageSelected: (Int) -> Unit,
                               onItemClick: (item: ServicesItem) -> Unit,
                               onRefresh: (TabsViewState) -> Unit,
                               onScroll: (TabsViewState,String?) -> Unit,
                               onRequestItemClick: (col: String, item: OpenAndCloseServicePostsItem) -> Unit) {
    // The pager state is remembered, so the current page survives recomposition. The same instance
    // goes to both TabRow and HorizontalPager so that tab taps and swipes stay in step.
    val pagerState = rememberPagerState()
    // The order of these titles fixes the page indices used in the when below: index 0 is new, 1
    // is open and 2 is closed.
    val titles = listOf(stringResource(R.string.requests_new_tab),
        stringResource(R.string.requests_open_tab),
        stringResource(R.string.requests_closed_tab))

    // Report every change of the current page
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the current page as soon as collection starts and then on each
        // distinct change, so onPageSelected(0) fires once on first composition before any swipe.
        // Keying the effect on the remembered pagerState keeps a single collector for the life of
        // the composition.
        snapshotFlow { pagerState.currentPage }
            .collect { onPageSelected(it) }
    }

    Column(Modifier) {
        TabRow(pagerState, titles)
        // The page count comes from titles.size, so adding a title without a matching when branch
        // gives a blank page.
        HorizontalPager(count = titles.size, state = pagerState) { currentPage ->
            when (currentPage){
                0 -> {
                    ListingRequestViewCompose(
                        language,
                        isDisplayed,
                        requestList,
                        unitValueState,
                        unitSelectedIndex,
                        unitsStringsList,
                        unitTextStateError,
                        onUnitSelected,
                        onValidateUnit,
                        onItemClick)
                }
                1 -> {
                    // Refresh and scroll from this page reach the caller tagged with
                    // TabsViewState.TabEmptyState. The scroll lambda passes on the col value the
                    // page supplies, which may be null.
                    OpenRequestsViewCompose(language,openRequests,openRequestsResponse,isRefreshing,
                        { onRefresh(TabsViewState.TabEmptyState) },
                        { col->onScroll(TabsViewState.TabEmptyState,col) },
                        onRequestItemClick,
                        canClose)
                }
                2 -> {
                    // This page is wired the same way as the open page but uses the closed list
                    // and response, and its refresh and scroll are tagged
                    // TabsViewState.TabClosedState. The isRefreshing state, the item click handler
                    // and canClose are shared with the open page.
                    ClosedRequestsViewCompose(language,closedRequests,closeRequestsResponse,isRefreshing,{onRefresh(TabsViewState.TabClosedState)},{ col -> onScroll(TabsViewState.TabClosedState,col) },onRequestItemClick,canClose)
                }
            }
        }
    }
}
