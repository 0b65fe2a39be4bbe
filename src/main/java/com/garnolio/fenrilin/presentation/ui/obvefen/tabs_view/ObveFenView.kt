/*
 * Builds a two-tab screen in which a tab row and a horizontal pager share one pager state. Each
 * change of the current page is reported to the caller through onPageSelected. Page 0 shows the
 * creation form, and page 1 shows the list of active items. All state is hoisted, so the view only
 * forwards the holders and callbacks it is given.
 */
package com.garnolio.fenrilin.presentation.ui.obvefen.tabs_view

import com.google.accompanist.pager.ExperimentalPagerApi
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.res.stringResource
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.garnolio.fenrilin.domain.obvefen.AppointmentDataItem
import com.garnolio.fenrilin.domain.obvefen.CenterItem
import com.garnolio.fenrilin.presentation.components.tabs.TabRow
import com.garnolio.fenrilin.presentation.ui.obvefen.tabs_view.main_tabs.ActiveObveFenComposeView
import com.garnolio.fenrilin.presentation.ui.obvefen.tabs_view.main_tabs.CreateObveFenComposeView
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R

@OptIn(ExperimentalPagerApi::class)
@Composable
fun ObveFenView(
    apiStatus: MutableState<Status>,
    unitValueState: MutableState<String>,
    unitSelectedIndex: MutableState<Int>,
    unitsStringsList: List<String>,
    centerSelectedIndex: MutableIntState,
    centerStringsList: State<List<CenterItem>>,
    unitTextStateError: MutableState<Pair<Boolean, String>>,
    centerTextStateError: MutableState<Pair<Boolean, String>>,
    onUnitSelected: () -> Unit,
    onValidateUnit: () -> Unit,
    onValidateCenters: () -> Unit,
    onPageSelected: (Int) -> Unit,
    navigateToDetails: (AppointmentDataItem) -> Unit,
    ticketNumber: SnapshotStateList<AppointmentDataItem>,
    onProceed: () -> Unit

) {

    // Remembered across recompositions, so the tab row and pager keep reading the same current
    // page.
    val pagerState = rememberPagerState()
    // The size of this list sets the page count, so its order must match the branches below: 0 is
    // create and 1 is active.
    val items = listOf(
        stringResource(R.string.create),
        stringResource(R.string.active)
    )

    // Keyed on pagerState, so the collector starts once and restarts only if a different state
    // object is supplied.
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the page at start and then on each distinct change, so onPageSelected
        // gets 0 at first and 1 after moving to the second page.
        snapshotFlow { pagerState.currentPage }.collect { index ->
            onPageSelected(index)
        }
    }

    Column {
        TabRow(
            pagerState = pagerState,
            tabsList = items
        )
        HorizontalPager(
            count = items.size,
            state = pagerState,
        ) { page ->
            when (page) {
                // The creation form receives every unit and center holder along with its
                // validation callbacks.
                0 -> CreateObveFenComposeView(
                    unitValueState,
                    unitSelectedIndex,
                    unitsStringsList,
                    centerSelectedIndex,
                    centerStringsList,
                    unitTextStateError,
                    centerTextStateError,
                    onUnitSelected,
                    onValidateUnit,
                    onValidateCenters,
                    onProceed
                )
                // The active page receives only the API status, the appointment list and the
                // details callback.
                1 -> ActiveObveFenComposeView(apiStatus, ticketNumber, navigateToDetails)
            }
        }
    }
}
