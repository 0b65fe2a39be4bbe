/*
 * Builds a two-tab screen where the tab row and the horizontal pager share one pager state, so
 * swipes and tab taps stay in step. Page 0 shows active permits and page 1 shows history permits.
 * Both pages get the same API status, unit input state and unit callbacks, so a unit edited on one
 * page is seen on the other. Each page change is reported to the caller through onPageSelected.
 */
package com.garnolio.fenrilin.presentation.ui.truck_permits.truck_permits_home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.garnolio.fenrilin.domain.truck_permit.NordaVanData
import com.garnolio.fenrilin.presentation.components.tabs.TabRow
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R

@OptIn(ExperimentalPagerApi::class)
@Composable
fun TicketsListingViewCompose(
    apiStatus: MutableState<Status>,
    activePermits: SnapshotStateList<NordaVanData>,
    historyPermits: SnapshotStateList<NordaVanData>,
    unitValueState: MutableState<String>,
    unitSelectedIndex: MutableState<Int>,
    unitsStringsList: List<String>,
    unitTextStateError: MutableState<Pair<Boolean, String>>,
    onUnitSelected: () -> Unit,
    onValidateUnit: () -> Unit,
    onPageSelected: (index: Int) -> Unit,
    navigateToCreateNewPermit: () -> Unit,
    navigateToPermitDetails: (permitId: String, permitStatus: Int) -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        val pagerState = rememberPagerState()
        val tabsList = listOf(
            stringResource(R.string.truck_permits_active),
            stringResource(R.string.truck_permits_history)
        )

        // Keyed on the remembered pagerState, this effect starts once. snapshotFlow emits the
        // current page at start and then only when it changes, so onPageSelected gets 0 first and
        // then each new index.
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }
                .collect { page ->
                    onPageSelected(page)
                }
        }

        TabRow(pagerState, tabsList)
        // The page count comes from tabsList, so the pager has exactly the two pages the when
        // below handles; any other index would render nothing.
        HorizontalPager(
            count = tabsList.size,
            state = pagerState
        ) { page ->
            when (page) {
                0 -> ActiveTicketsContentView(
                    apiStatus,
                    activePermits,
                    navigateToPermitDetails,
                    unitValueState,
                    unitSelectedIndex,
                    unitsStringsList,
                    unitTextStateError,
                    { onUnitSelected() },
                    { onValidateUnit() },
                    { navigateToCreateNewPermit() }
                )

                // The history view takes navigateToPermitDetails after the unit state, while the
                // active view takes it second, so these positional arguments must follow each
                // signature.
                1 -> HistoryTicketsContentView(
                    apiStatus,
                    historyPermits,
                    unitValueState,
                    unitSelectedIndex,
                    unitsStringsList,
                    unitTextStateError,
                    navigateToPermitDetails,
                    { onUnitSelected() },
                    { onValidateUnit() }
                )
            }
        }
    }

}
