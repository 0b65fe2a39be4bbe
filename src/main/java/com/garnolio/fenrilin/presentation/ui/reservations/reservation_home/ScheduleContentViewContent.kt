/*
 * Adapter composable that hands schedule screen state and callbacks straight to
 * ScheduleContentView under shorter parameter names; it holds no state or logic of its own.
 */
package com.garnolio.fenrilin.presentation.ui.reservations.reservation_home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.garnolio.fenrilin.domain.reservation.schedule.ScheduleDetailsItem
import com.garnolio.fenrilin.utils.Status

/**
 * The remaining mappings: status becomes apiStatus, items becomes scheduleList, dialogState
 * becomes unitTextStateError, options becomes unitsStringsList, onBack becomes onValidateUnit,
 * onRetry becomes onSelectType and onItemClick becomes navigateToScheduleDetails.
 */
@Composable
fun ScheduleContentViewContent(
    status: MutableState<Status>,
    items: SnapshotStateList<ScheduleDetailsItem>,
    selectedDate: MutableState<String>,
    selectedIndex: MutableState<Int>,
    options: List<String>,
    dialogState: MutableState<Pair<Boolean, String>>,
    onBack: () -> Unit,
    onItemClick: (ScheduleDetailsItem) -> Unit,
    onRetry: () -> Unit
)
{
    // Only renames parameters: the date state goes to unitValueState and the index state to
    // unitSelectedIndex.
    ScheduleContentView(
        apiStatus = status,
        unitValueState = selectedDate,
        unitSelectedIndex = selectedIndex,
        unitTextStateError = dialogState,
        scheduleList = items,
        unitsStringsList = options,
        onValidateUnit = onBack,
        onSelectType = onRetry,
        navigateToScheduleDetails = onItemClick
    )
}
