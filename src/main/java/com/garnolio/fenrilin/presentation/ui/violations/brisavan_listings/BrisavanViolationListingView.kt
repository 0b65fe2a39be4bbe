/*
 * Shows a unit dropdown and, below it, content chosen by the API status held in apiStatus: nothing
 * while loading, a prompt to pick a unit, the violations list, or a no-data message. Picking a
 * real unit updates the caller's index, value and expanded states before onUnitSelected runs. The
 * caller is expected to then fill violations and change apiStatus, which recomposes this view with
 * the new branch.
 */
package com.garnolio.fenrilin.presentation.ui.violations.brisavan_listings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garnolio.fenrilin.domain.violations.Violation
import com.garnolio.fenrilin.presentation.components.dropdown.UnitDropdownMenu
import com.garnolio.fenrilin.presentation.components.text.EmptyListText
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import windowsize.rememberWindowInfo

@Composable
fun BrisavanViolationListingView(
    apiStatus: MutableState<Status>,
    unitsStringsList: ArrayList<String>,
    unitValueState: MutableState<String>,
    unitSelectedIndex: MutableState<Int>,
    expandUnits: MutableState<Boolean>,
    violations: SnapshotStateList<Violation>,
    onUnitSelected: (position: Int) -> Unit,
    onItemSelected: (Violation) -> Unit,
) {

    // Kept across recompositions, so the list keeps its scroll position while statuses and items
    // change.
    val listState = rememberLazyListState()
    val windowInfo = rememberWindowInfo()
    val windowDimension = windowInfo.windowDimensions
    val verticalPadding = windowDimension.verticalPadding

    // Read here because stringResource is composable and cannot be called inside the
    // non-composable selection callback below.
    val unitSelectText = stringResource(R.string.services_select_unit)
    // Side padding is 1.5 times the window's vertical padding, so a 16dp vertical padding gives
    // 24dp on each side.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = verticalPadding.times(1.5f), end = verticalPadding.times(1.5f)),
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(verticalPadding))
        UnitDropdownMenu(
            modifier = Modifier,
            items = unitsStringsList,
            selectedIndex = unitSelectedIndex.value,
            onItemSelected = { index, _ ->
                if (unitsStringsList[index] != unitSelectText) {
                    unitSelectedIndex.value = index
                    expandUnits.value = false
                    unitValueState.value = unitsStringsList[index]
                    // Runs after the index is stored, so the callback receives the newly selected
                    // position.
                    onUnitSelected(unitSelectedIndex.value)
                }
            }
        )

        when {
            // Leaves the area below the dropdown empty while loading.
            apiStatus.value == Status.LOADING -> {

            }

            apiStatus.value == Status.DEFAULT -> {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    EmptyListText(text = stringResource(R.string.violation_select_unit))
                }

            }

            // Because && binds tighter than ||, the list shows whenever violations is non-empty,
            // or when the status is none of the five handled values; SUCCESS, FAILED or ERROR with
            // an empty list fall through to the no-data message.
            apiStatus.value != Status.SUCCESS && apiStatus.value != Status.FAILED && apiStatus.value != Status.ERROR || violations.size != 0 -> {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Items are keyed by their position in the list, and each row is preceded by a
                    // vertical gap.
                    itemsIndexed(
                        items = violations,
                        key = { index, _ ->
                            index
                        }
                    ) { index, item ->
                        Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding))
                        BrisavanViolationItemView(
                            violation = item,
                            onItemSelected = { violation -> onItemSelected(violation) }
                        )
                    }
                }

            }

            else -> {
                // Reached only when the status is SUCCESS, FAILED or ERROR and no violations are
                // held.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    EmptyListText(text = stringResource(R.string.violation_no_data_available))
                }
            }
        }
    }
}
