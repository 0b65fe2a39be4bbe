/*
 * Shows a unit picker with its validation message above a history of permits, which appears either
 * as a list of permit cards or as an empty view. The caller owns all the state: picking a unit
 * writes the chosen index and label into the shared states and then calls the callbacks. Data
 * reaches the screen only through historyPermits and apiStatus.
 */
package com.garnolio.fenrilin.presentation.ui.truck_permits.truck_permits_home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.garnolio.fenrilin.domain.truck_permit.NordaVanData
import com.garnolio.fenrilin.presentation.components.dropdown.UnitDropdownMenu
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.utils.Status
import windowsize.rememberWindowInfo

@Composable
fun HistoryTicketsContentView(
    apiStatus: MutableState<Status>,
    historyPermits: SnapshotStateList<NordaVanData>,
    unitValueState: MutableState<String>,
    unitSelectedIndex: MutableState<Int>,
    unitsStringsList: List<String>,
    unitTextStateError: MutableState<Pair<Boolean, String>>,
    navigateToPermitDetails: (permitId: String, navTo: Int) -> Unit,
    onUnitSelected: () -> Unit,
    onValidateUnit: () -> Unit
) {
    // Every gap and inset in this layout is taken from this one window-size value, so all the
    // spacing scales together.
    val dimensions = rememberWindowInfo().windowDimensions

    Column(modifier = Modifier.fillMaxSize()) {
        // Padding on all sides of an empty Spacer gives it twice that size in both directions, so
        // this gap is two vertical paddings tall.
        Spacer(modifier = Modifier.padding(all = dimensions.verticalPadding))
        UnitDropdownMenu(modifier = Modifier.padding(
            start = dimensions.verticalPadding,
            end = dimensions.verticalPadding
        ),
            items = unitsStringsList,
            selectedIndex = unitSelectedIndex.value,
            isError = unitTextStateError.value.first,
            onItemSelected = { index, _ ->
                if (index != 0) {
                    unitSelectedIndex.value = index
                    // The label is read from the same list that fills the menu, so the index and
                    // the text stay matched.
                    unitValueState.value = unitsStringsList[index]
                    onUnitSelected.invoke()
                }
                onValidateUnit.invoke()
            })
        ErrorValidationText(errorState = unitTextStateError)
        Spacer(modifier = Modifier.padding(all = dimensions.verticalPadding))
        // While the list is empty and the status is LOADING, nothing is drawn below the picker.
        // The empty view appears only once loading is no longer the status.
        if (historyPermits.isEmpty()) {
            if (apiStatus.value != Status.LOADING)
                NordaVanEmptyView()
        } else {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(all = dimensions.verticalPadding)
            ) {
                // The key combines randomID with the item's position. The !! throws if any item
                // has a null randomID, and a LazyColumn will not accept two items with the same
                // key.
                itemsIndexed(items = historyPermits, key = { index: Int, item: NordaVanData ->
                    item.randomID!! + index
                }) { index: Int, item: NordaVanData ->
                    PermitCard(
                        item = item,
                        showEndDate = item.type == "Scheduled",
                        onItemClicked = { item.id?.let { navigateToPermitDetails.invoke(it, 1) } })

                    Spacer(modifier = Modifier.padding(all = dimensions.verticalPadding))
                }
            }
        }
    }
}
