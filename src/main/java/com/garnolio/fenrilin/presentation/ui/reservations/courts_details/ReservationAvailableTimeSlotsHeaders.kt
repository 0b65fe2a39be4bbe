/*
 * Renders the heading block shown above the available time slots: a semibold title, then a
 * normal-weight description that carries the slot count, then a gap. Both texts use the same start
 * and end inset, taken from the window dimensions' verticalPadding.
 */
package com.garnolio.fenrilin.presentation.ui.reservations.courts_details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.text.style.TextAlign
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

@Composable
fun ReservationAvailableTimeSlotsHeaders(slotCount: Int = 1) {

    val windowInfo = rememberWindowInfo()
    // The count is placed between two localized fragments with a space on each side. For example,
    // slotCount 3 yields fragment one + " 3 " + fragment two. With the default slotCount of 1, the
    // number 1 still appears.
    val availableTimeDescription = stringResource(R.string.reservation_available_time_description1)  + " $slotCount " + stringResource(R.string.reservation_available_time_description2)

    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Body1Text(
            modifier = Modifier.padding(
                start = windowInfo.windowDimensions.verticalPadding,
                end = windowInfo.windowDimensions.verticalPadding
            ),
            text = stringResource(R.string.reservation_available_time),
            color = PermitStatusColors.TextColor, fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Start
        )
        Body3Text(
            modifier = Modifier.padding(
                start = windowInfo.windowDimensions.verticalPadding,
                end = windowInfo.windowDimensions.verticalPadding
            ),
            text = availableTimeDescription,
            color = PermitStatusColors.TextColor, fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start
        )
        // The Spacer has no size of its own. Padding of half verticalPadding on every side gives
        // it a width and height of one full verticalPadding, which separates this header from the
        // content that follows.
        Spacer(Modifier.padding(windowInfo.windowDimensions.verticalPadding / 2))
    }

}
