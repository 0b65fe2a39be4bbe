/*
 * Builds the two-tab reservations screen: a tab row above a horizontal pager, where page 0 shows
 * categories and page 1 shows the schedule. The caller holds all the state as MutableState and
 * SnapshotStateList values. Both pages receive the same unit value, selected index, error and API
 * status, so they share one unit selection. Page changes are reported upward through
 * onPageSelected, so the caller can react to the visible tab.
 */
package com.garnolio.fenrilin.presentation.ui.reservations.reservation_home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.garnolio.fenrilin.domain.reservation.categories.CategoryData
import com.garnolio.fenrilin.domain.reservation.schedule.ScheduleDetailsItem
import com.garnolio.fenrilin.presentation.components.tabs.TabRow
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R

@OptIn(ExperimentalPagerApi::class)
@Composable
fun ReservationListingViewCompose(
    apiStatus : MutableState<Status>,
    categoriesList: SnapshotStateList<CategoryData>,
    scheduleList : SnapshotStateList<ScheduleDetailsItem>,
    unitValueState : MutableState<String>,
    unitSelectedIndex : MutableState<Int>,
    unitsStringsList : List<String>,
    unitTextStateError : MutableState<Pair<Boolean,String>>,
    onUnitSelected : () -> Unit,
    onValidateUnit : () -> Unit,
    onSelectType : () -> Unit,
    onPageSelected : (page : Int) -> Unit,
    onCategoryClick : (categoryData : CategoryData) -> Unit,
    navigateToScheduleDetails : (schedule : ScheduleDetailsItem) -> Unit

) {

    Column(modifier = Modifier.fillMaxSize()) {

        // The tab row and the pager use this one pager state, so tapping a tab and swiping stay in
        // step; it starts on the first tab.
        val pagerState = rememberPagerState(
            initialPage = 0,
        )
        // The pager's page count comes from this list, so an added title adds a page that the when
        // below must also handle, otherwise that page renders empty.
        val tabs= listOf(
            stringResource(
                R.string.reservations),
            stringResource(
                R.string.reservations_schedule))

        // Keyed on the pager state and the callback, so the collector restarts if either instance
        // changes; snapshotFlow emits the current page at start and then only when it differs, so
        // onPageSelected also fires for the initial page 0.
        LaunchedEffect(
            pagerState,onPageSelected
        ){
            snapshotFlow {pagerState.currentPage}.collect { page ->
                onPageSelected(page)
            }
        }

        TabRow(
            pagerState = pagerState,
            tabsList = tabs)

        HorizontalPager(
            count = tabs.size,
            state = pagerState,
        ) { page ->

            when(page){
                //0 represent the index of first tab
                0 ->{
                    CategoriesContentView(
                        apiStatus = apiStatus,
                        unitValueState = unitValueState,
                        unitSelectedIndex = unitSelectedIndex,
                        unitTextStateError = unitTextStateError,
                        categoriesList = categoriesList,
                        unitsStringsList = unitsStringsList,
                        onUnitSelected = onUnitSelected,
                        onValidateUnit = onValidateUnit,
                        onClick = onCategoryClick)
                }

                //1 represent the index of second tab
                1 -> {
                    // onSelectType reaches only the schedule page, while onUnitSelected reaches
                    // only the categories page.
                    ScheduleContentView(
                        apiStatus = apiStatus,
                        unitValueState = unitValueState,
                        unitSelectedIndex = unitSelectedIndex,
                        unitTextStateError = unitTextStateError,
                        scheduleList = scheduleList,
                        unitsStringsList = unitsStringsList,
                        onValidateUnit = onValidateUnit,
                        onSelectType = onSelectType,
                        navigateToScheduleDetails = navigateToScheduleDetails
                    )
                }

            }
        }

    }

}
