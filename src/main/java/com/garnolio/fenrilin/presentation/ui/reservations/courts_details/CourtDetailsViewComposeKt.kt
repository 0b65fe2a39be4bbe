/*
 * Renders the court reservation screen: a scrolling list with the contact card, date picker, court
 * choices, time-slot header and a grid of slot buttons, above a fixed Continue button. Data comes
 * in through snapshot lists and mutable states, so when the caller changes them the screen
 * recomposes. User actions go back out only through the callback parameters. Picking a slot sets
 * isTimeSlotsSelected to true, and that flag alone enables Continue.
 */
package com.garnolio.fenrilin.presentation.ui.reservations.courts_details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import com.garnolio.fenrilin.domain.reservation.categories.CategoryData
import com.garnolio.fenrilin.domain.reservation.courts.CourtSlotsDetails
import com.garnolio.fenrilin.domain.reservation.courts.CourtsDetailsOfCategory
import com.garnolio.fenrilin.presentation.components.gridItems
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.button.SolidChoiceOutlinedButton
import com.garnolio.fenrilin.presentation.ui.reservations.courts_details.ReservationAvailableAssets
import com.garnolio.fenrilin.presentation.ui.reservations.courts_details.ReservationAvailableTimeSlotsHeaders
import com.garnolio.fenrilin.presentation.ui.reservations.courts_details.ReservationCourtContact
import com.garnolio.fenrilin.presentation.ui.reservations.courts_details.ReservationDatePicker
import com.garnolio.marsaBaghush.R
import windowsize.rememberWindowInfo as getAppSize
import java.util.Date

/**
 * Holds no state of its own. It reads the caller's states and writes to just one of them,
 * isTimeSlotsSelected, and only from a slot button's click.
 */
@Composable
fun CourtDetailsViewCompose(
    courtsDetailsOfCategory: SnapshotStateList<CourtsDetailsOfCategory>,
    courtSlotsTime: SnapshotStateList<CourtSlotsDetails>,
    reservationCategory: CategoryData,
    activity: FragmentActivity,
    startDate: Date, endDate: Date,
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

    // Gives the spacing values and the screen width used below to size the padding and the slot
    // buttons.
    val dimens = getAppSize()
    val windowDimensions = dimens.spacing

    // Used only for the LazyColumn. There, weight(1f) makes the list take all the height the
    // bottom button column leaves over, so Continue stays in view while the list scrolls.
    val modifier = Modifier
        .fillMaxSize()
        .padding(windowDimensions.medium)

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // Each section is its own item, and the slot grid is added only when slots exist. With an
        // empty courtSlotsTime, only the four fixed sections show.
        LazyColumn(
            modifier = modifier.weight(1f)
        ) {
            item {
                ReservationCourtContact(
                    reservationCategory = reservationCategory,
                    onClickViewDetails = onClickViewDetails,
                    onClickLocationButton = onClickLocationButton,
                    onClickCallButton = onClickCallButton,
                )
                // A Spacer padded on all sides adds a gap of twice the medium spacing after each
                // section.
                Spacer(modifier = Modifier.padding(dimens.spacing.medium))
            }
            item {
                ReservationDatePicker(
                    activity = activity,
                    startDate = startDate, endDate = endDate,
                    selectedDate = selectedDate,
                    onValidateCourtAndDate = onValidateCourtAndDate
                )
                Spacer(modifier = Modifier.padding(dimens.spacing.medium))
            }
            item {
                ReservationAvailableAssets(
                    courts = courtsDetailsOfCategory,
                    onSelectCourt = onSelectCourt,
                    reservationCategory = reservationCategory
                )
                Spacer(modifier = Modifier.padding(dimens.spacing.medium))
            }
            item {
                // maxTimeSlots is forced non-null, so a category without it throws here when the
                // list lays out this item. Its spacer pads only horizontally, so it adds no
                // vertical gap.
                ReservationAvailableTimeSlotsHeaders(slotCount = reservationCategory.maxTimeSlots!!)
                Spacer(modifier = Modifier.padding(horizontal = dimens.spacing.medium))
            }
            if (courtSlotsTime.isNotEmpty()){
                // Builds from a copy of the snapshot list taken at composition. Each button is a
                // square one quarter of the screen width. A click first sets isTimeSlotsSelected
                // and then reports the slot. available is forced non-null. For example, duration
                // 60 and cost 20 give a subtext of 60, the minute label, the currency label, then
                // 20.
                gridItems(courtSlotsTime.toList()) { slot ->
                    SolidChoiceOutlinedButton(
                        modifier = Modifier
                            .padding(dimens.spacing.medium)
                            .width((dimens.screenWidth / 4))
                            .height((dimens.screenWidth / 4)),
                        onClick = {
                            isTimeSlotsSelected.value = true
                            onSelectTimeSlots(slot)
                        },
                        selected = slot.selected,
                        enabled = slot.available!!,
                        textTitle = slot.startTime.toString(),
                        subText = "${slot.duration} ${
                            stringResource(R.string.reservation_minute)
                        } ${(stringResource(R.string.reservation_currency))} ${slot.cost}"
                    )
                }
            }
        }
        // Sits outside the LazyColumn, so it never scrolls away.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = windowDimensions.medium, end = windowDimensions.medium)
        ) {
            // Stays disabled until a slot has been clicked. Nothing here sets the flag back to
            // false, so any reset has to come from the caller.
            SolidOutlinedButton(
                modifier = Modifier.height(windowDimensions.medium).then(Modifier)
                    .align(Alignment.CenterHorizontally),
                text = stringResource(R.string.reservation_continue),
                enabled = isTimeSlotsSelected.value,
                onClick = { onClickContinue() }
            )
            // Leaves a gap of twice the medium spacing below the button.
            Spacer(modifier = Modifier.padding(windowDimensions.medium))
        }
    }
}
