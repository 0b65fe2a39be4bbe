/*
 * Builds a two-tab complaints screen from a tab row and a horizontal pager that share one pager
 * state. Page 0 shows complaint categories for starting a complaint, and page 1 shows the
 * complaint list. All state and callbacks are hoisted by the caller and passed straight through to
 * the two page composables. A launched effect watches the current page and tells the caller which
 * tab became visible, so the caller can load that tab's data.
 */
package com.garnolio.fenrilin.presentation.ui.complaints.tabs_view

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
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
import com.garnolio.fenrilin.domain.complaints.all_complaints.AllComplaints
import com.garnolio.fenrilin.domain.complaints.all_complaints.ComplaintsItem
import com.garnolio.fenrilin.domain.complaints.categories.ComplaintsCategoriesItems
import com.garnolio.fenrilin.presentation.components.tabs.TabRow
import com.garnolio.fenrilin.presentation.ui.complaints.tabs_view.main_tabs.AllComplaintsViewCompose
import com.garnolio.fenrilin.presentation.ui.complaints.tabs_view.main_tabs.ComplaintsCategoriesViewCompose
import com.garnolio.marsaBaghush.R
import androidx.lifecycle.MutableLiveData
import windowsize.rememberWindowInfo

/**
 * The MutableState and MutableLiveData parameters belong to the caller, so anything a page writes
 * into them is seen by the caller and by the other page. isEnabled reaches both pages as isActive.
 */
@SuppressLint("NotConstructor")
@OptIn(ExperimentalPagerApi::class)
@Composable
fun ComplaintsView(
    unitValueState: MutableState<String>,
    unitSelectedIndex: MutableState<Int>,
    isDisplayed: MutableState<Boolean>,
    unitsStringsList: ArrayList<String>,
    lang: String,
    isEnabled: Boolean,
    complaintsCategoriesList: MutableState<out List<ComplaintsCategoriesItems>>,
    unitTextStateError: MutableState<Pair<Boolean, String>>,
    allComplaints: MutableState<out List<ComplaintsItem>>,
    isRefreshing: State<Boolean>,
    allComplaintsResponse: MutableState<AllComplaints>,
    allComplaintsFlag: MutableLiveData<String>,
    allComplaintsIndex: MutableLiveData<String>,
    onComplaintHistoryClick: (compID: String) -> Unit,
    refresh: () -> Unit,
    onCallComplaintsList: () -> Unit,
    onUnitSelected: () -> Unit,
    onComplaintCreateClick: (ComplaintsCategoriesItems) -> Unit,
    onNewComplaintPage: () -> Unit,
    onMyComplaintsPage: () -> Unit,
    onValidateUnit: () -> Unit,
) {
    // windowInfo is used here only to size the spacer below the tab row.
    val windowInfo = rememberWindowInfo()
    // The order of these titles fixes the page indexes: 0 is the new-complaint tab and 1 is the
    // my-complaints tab. tabs.size also sets the pager's page count, so adding a title without a
    // matching branch in the pager's when gives an empty page.
    val tabs = listOf(
        stringResource(R.string.complaints_new_tab),
        stringResource(R.string.complaints_my_complaints_tab)
    )
    // One state object drives the tab row, the pager and the page-change effect. It is remembered
    // across recompositions and starts at page 0.
    val pagerState = rememberPagerState()
    Column(modifier = Modifier) {
        // The effect is keyed on pagerState, so it starts once and keeps collecting for as long as
        // that state object stays the same. snapshotFlow emits the starting page and then only
        // changed values. That means onNewComplaintPage runs once on first show, and once more on
        // each later return to page 0.
        LaunchedEffect(pagerState) {
            // Collect from a snapshotFlow reading the currentPage
            snapshotFlow { pagerState.currentPage }.collect { page ->
                // Notify the callback of the page that became current
                when (page) {
                    // Only pages 0 and 1 trigger a callback; any other index is ignored.
                    0 -> {
                        onNewComplaintPage()
                    }
                    1 -> {
                        onMyComplaintsPage()
                    }
                }

            }
        }
        TabRow(tabsList = tabs, pagerState = pagerState)
        // windowDimensions.screenWidth is the 8 dp spacing step (rememberWindowInfo leaves it at its
        // default), so the gap between the tab row and the pager is 16 dp on any screen.
        Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.screenWidth))
        // The content lambda composes only the page index it is given, and each index maps to the
        // tab with the same position in tabs.
        HorizontalPager(count = tabs.size, state = pagerState) { page ->
            when (page) {
                0 -> {
                    ComplaintsCategoriesViewCompose(
                        unitValueState = unitValueState,
                        unitSelectedIndex = unitSelectedIndex,
                        isDisplayed = isDisplayed,
                        unitsStringsList = unitsStringsList,
                        lang = lang,
                        isActive = isEnabled,
                        complaintsCategoriesList = complaintsCategoriesList,
                        unitTextStateError = unitTextStateError,
                        onUnitSelected = onUnitSelected,
                        onValidateUnit = onValidateUnit,
                        onComplaintCreateClick = onComplaintCreateClick,
                    )
                }
                // The refresh and onCallComplaintsList lambdas below only forward to the caller's
                // callbacks, without adding any logic.
                1 -> {
                    AllComplaintsViewCompose(
                        allComplaints = allComplaints,
                        isRefreshing = isRefreshing,
                        allComplaintsResponse = allComplaintsResponse,
                        allComplaintsFlag = allComplaintsFlag,
                        allComplaintsIndex = allComplaintsIndex,
                        lang = lang,
                        isActive = isEnabled,
                        onComplaintHistoryClick = onComplaintHistoryClick,
                        refresh = {
                            refresh()
                        },
                        onCallComplaintsList = {
                            onCallComplaintsList()
                        }
                    )
                }
            }
        }

    }
}
