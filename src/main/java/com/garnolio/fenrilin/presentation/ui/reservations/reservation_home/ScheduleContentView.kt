/*
 * Lays out the reservations picker above a one-column grid, the same way as the categories tab.
 * Each pick goes through an OptionPickerCallback built with onSelectType, and the grid's items
 * come from ScheduleGridContent.
 */
package com.garnolio.fenrilin.presentation.ui.reservations.reservation_home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.garnolio.fenrilin.domain.reservation.schedule.ScheduleDetailsItem
import com.garnolio.fenrilin.presentation.components.dropdown.UnitDropdownMenu
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.utils.Status
import windowsize.rememberWindowInfo

/**
 * The schedule tab: the upcoming/history picker with its validation text, then either the empty
 * view or a one-column list of the resident's reservations.
 */
@Composable
fun ScheduleContentView(
    apiStatus: MutableState<Status>,
    unitValueState: MutableState<String>,
    unitSelectedIndex: MutableState<Int>,
    unitTextStateError: MutableState<Pair<Boolean, String>>,
    scheduleList: SnapshotStateList<ScheduleDetailsItem>,
    unitsStringsList: List<String>,
    onValidateUnit: () -> Unit,
    onSelectType: () -> Unit,
    navigateToScheduleDetails: (ScheduleDetailsItem) -> Unit,
) {
    val windowInfo = rememberWindowInfo()
    // Remembered outside the if, so the scroll position outlives a swap to the empty view and
    // back.
    val state = rememberLazyGridState()
    val spacing = windowInfo.windowDimensions.verticalSpacing
    Column(modifier = Modifier.fillMaxSize()) {
        UnitDropdownMenu(
            modifier = Modifier.padding(start = spacing, end = spacing),
            items = unitsStringsList,
            selectedIndex = unitSelectedIndex.value,
            isError = unitTextStateError.value.first,
            onItemSelected = OptionPickerCallback(
                unitSelectedIndex, unitValueState, unitsStringsList, onSelectType, onValidateUnit
            )
        )
        ErrorValidationText(unitTextStateError)
        // The gap is twice spacing tall, because the padding applies to both sides of an empty
        // Spacer.
        Spacer(modifier = Modifier.padding(spacing))
        if (scheduleList.isEmpty()) {
            // Only LOADING hides the empty view when there are no reservations.
            if (apiStatus.value != Status.LOADING) {
                ReservationEmptyView()
            }
        } else {
            // Built on each composition of this branch, then invoked on the grid's scope, so
            // ScheduleGridContent alone decides which items the grid holds.
            val content = ScheduleGridContent(scheduleList, windowInfo, navigateToScheduleDetails)
            LazyVerticalGrid(
                columns = GridCells.Fixed(1),
                modifier = Modifier.padding(start = spacing, end = spacing),
                state = state
            ) {
                content(this)
            }
        }
    }
}
