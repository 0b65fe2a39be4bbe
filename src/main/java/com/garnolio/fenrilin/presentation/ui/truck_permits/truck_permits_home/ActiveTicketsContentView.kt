/*
 * Composable screen for active truck permits, with a unit dropdown and its validation text at the
 * top, a scrolling list of permit cards in the middle and a request button at the bottom. The
 * caller owns all state. This view writes the chosen unit index and label into the caller's
 * MutableState holders, then calls onUnitSelected and onValidateUnit. The list reads activePermits
 * and apiStatus directly, so changes to either recompose it. Card clicks and the button hand
 * control back through the navigation and create callbacks.
 */
package com.garnolio.fenrilin.presentation.ui.truck_permits.truck_permits_home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garnolio.fenrilin.domain.truck_permit.NordaVanData
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.dropdown.UnitDropdownMenu
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import windowsize.rememberWindowInfo

@Composable
fun ActiveTicketsContentView(
    apiStatus: MutableState<Status>,
    activePermits: SnapshotStateList<NordaVanData>,
    navigateToPermitDetails: (String, Int) -> Unit,
    unitValueState: MutableState<String>,
    unitSelectedIndex: MutableState<Int>,
    unitsStringsList: List<String>,
    unitTextStateError: MutableState<Pair<Boolean, String>>,
    onUnitSelected: () -> Unit,
    onValidateUnit: () -> Unit,
    onClickOnCreateNewPermit: () -> Unit
) {
    // One spacing value from rememberWindowInfo sets every padding and spacer on this screen.
    val windowInfo = rememberWindowInfo()
    Column(modifier = Modifier.fillMaxSize()) {
        // Picking index 0 stores nothing and skips onUnitSelected, but onValidateUnit still runs
        // after every pick, so the caller can flag that choice through unitTextStateError.
        UnitDropdownMenu(
            modifier = Modifier
                .padding(top = windowInfo.windowDimensions.verticalSpacing)
                .padding(
                    start = windowInfo.windowDimensions.verticalSpacing,
                    end = windowInfo.windowDimensions.verticalSpacing
                ), items = unitsStringsList, selectedIndex = unitSelectedIndex.value,
            isError = unitTextStateError.value.first, onItemSelected = { index, _ ->
                if (index != 0) {
                    // Index and label are written before onUnitSelected runs, so the callback sees
                    // the new selection.
                    unitSelectedIndex.value = index
                    unitValueState.value = unitsStringsList[index]
                    onUnitSelected()
                }
                onValidateUnit()
            }
        )
        // Shows the message from the same pair whose first value sets the dropdown's isError.
        ErrorValidationText(unitTextStateError)
        Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalSpacing))
        Column(modifier = Modifier.fillMaxSize()) {
            // weight(1f) gives the list only the height left after the button column, so the
            // button stays visible below it.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(windowInfo.windowDimensions.verticalSpacing)
                    .weight(1f)
            ) {
                // With no permits, one item is added, and it shows the empty view only when the
                // status is not LOADING. While loading, the list stays blank instead of claiming
                // there are no permits.
                if (activePermits.isEmpty()) {
                    item {
                        if (apiStatus.value != Status.LOADING) {
                            NordaVanEmptyView()
                        }
                    }
                }
                // Key combines the permit's random id with its position in the list
                items(count = activePermits.size, key = { index -> activePermits[index].randomID!! + index }, contentType = { null }) {
                    val permit = activePermits[it]
                    // The end date shows only when the type equals "Scheduled". A click on a
                    // permit whose id is null does nothing; otherwise it navigates with that id
                    // and 0.
                    PermitCard(
                        item = permit,
                        showEndDate = permit.type == "Scheduled",
                        onItemClicked = {
                            permit.id?.let { id ->
                                navigateToPermitDetails(id, 0)
                            }
                        }
                    )
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalSpacing))
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = windowInfo.windowDimensions.verticalSpacing,
                        end = windowInfo.windowDimensions.verticalSpacing
                    )
            ) {
                SolidOutlinedButton(
                    modifier = Modifier
                        .padding(top = windowInfo.windowDimensions.verticalSpacing)
                        .align(Alignment.CenterHorizontally),
                    text = stringResource(id = R.string.truck_permits_request_new_permit),
                    onClick = {
                        onClickOnCreateNewPermit()
                    }
                )
                Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalSpacing))
            }
        }
    }
}
