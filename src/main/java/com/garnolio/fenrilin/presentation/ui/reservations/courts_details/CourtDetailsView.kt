/*
 * Chooses between the full court-and-slot reservation screen and an empty-state message, based on
 * the load status and the list of courts for the category. Every state holder and callback is
 * passed straight through to CourtDetailsViewCompose unchanged, so this function keeps no state of
 * its own. Because it reads apiStatus.value and the snapshot list, it recomposes whenever either
 * one changes.
 */
package com.garnolio.fenrilin.presentation.ui.reservations.courts_details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.fragment.app.FragmentActivity
import com.garnolio.fenrilin.domain.reservation.categories.CategoryData
import com.garnolio.fenrilin.domain.reservation.courts.CourtSlotsDetails
import com.garnolio.fenrilin.domain.reservation.courts.CourtsDetailsOfCategory
import com.garnolio.fenrilin.utils.Status
import java.util.Date

@Composable
fun CourtDetailsView(
    apiStatus: MutableState<Status>,
    courtsDetailsOfCategory: SnapshotStateList<CourtsDetailsOfCategory>,
    category: CategoryData,
    courtSlotsTime: SnapshotStateList<CourtSlotsDetails>,
    activity: FragmentActivity,
    startDate: Date,
    endDate: Date,
    selectedDate: MutableState<String>,
    isTimeSlotsSelected: MutableState<Boolean>,
    onValidateCourtAndDate: () -> Unit,
    onSelectCourt: (CourtsDetailsOfCategory) -> Unit,
    onSelectTimeSlots: (CourtSlotsDetails) -> Unit,
    onClickViewDetails: (String) -> Unit,
    onClickLocationButton: (String) -> Unit,
    onClickCallButton: (String) -> Unit,
    onClickContinue: () -> Unit
) {
    // The empty message appears only once loading has succeeded with no courts; for any status
    // other than SUCCESS the full view is shown, even with an empty list. For example, SUCCESS
    // with 0 courts gives the empty view, while any other status with 0 courts still gives the
    // full view.
    if (apiStatus.value != Status.SUCCESS || courtsDetailsOfCategory.isNotEmpty()) {
        CourtDetailsViewCompose(
            courtsDetailsOfCategory = courtsDetailsOfCategory,
            courtSlotsTime = courtSlotsTime,
            reservationCategory = category,
            activity = activity,
            startDate = startDate,
            endDate = endDate,
            selectedDate = selectedDate,
            isTimeSlotsSelected = isTimeSlotsSelected,
            onValidateCourtAndDate = onValidateCourtAndDate,
            onSelectCourt = onSelectCourt,
            onSelectTimeSlots = onSelectTimeSlots,
            onClickViewDetails = onClickViewDetails,
            onClickLocationButton = onClickLocationButton,
            onClickCallButton = onClickCallButton,
            onClickContinue = onClickContinue
        )
    } else {
        CourtDetailsViewEmpty()
    }
}
