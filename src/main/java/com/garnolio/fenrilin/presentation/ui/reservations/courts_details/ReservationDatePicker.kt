/*
 * Shows a date section made of a semibold title above a read-only outlined text field that holds
 * the chosen date string. Tapping the field opens the dialog helper's date picker with startDate
 * and endDate as its bounds. The picked string is written into the caller-owned selectedDate
 * state, and only then is onValidateCourtAndDate called. Because the field reads that same state,
 * a write from the picker or from the caller recomposes it with the new text.
 */
package com.garnolio.fenrilin.presentation.ui.reservations.courts_details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.FragmentActivity
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.textfield.SolidOutlinedTextField
import com.garnolio.fenrilin.presentation.dialog.showDatePicker
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo
import java.util.Date

@Composable
fun ReservationDatePicker(
    activity: FragmentActivity,
    startDate: Date,
    endDate: Date,
    selectedDate: MutableState<String>,
    onValidateCourtAndDate: () -> Unit
) {

    // The window info supplies a single padding value, which serves as the title inset, the gap
    // size and the field's horizontal inset.
    val windowInfo = rememberWindowInfo()
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Body1Text(
            modifier = Modifier.padding(
                start = windowInfo.windowDimensions.verticalPadding,
                end = windowInfo.windowDimensions.verticalPadding
            ),
            text = stringResource(R.string.reservation_date),
            color = PermitStatusColors.TextColor, fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Start
        )
        Spacer(Modifier.padding(windowInfo.windowDimensions.verticalPadding / 2))
        // The field displays selectedDate directly, so it holds no copy of its own. It shows
        // whatever string the state currently has, including an empty one before any pick.
        SolidOutlinedTextField(
            value = selectedDate.value,
            onValueChange = {
                selectedDate.value = it
            },
            modifier = Modifier.fillMaxWidth()
                .padding(
                    start = windowInfo.windowDimensions.verticalPadding,
                    end = windowInfo.windowDimensions.verticalPadding
                )
                // The field itself is disabled; tapping it opens the date picker instead.
                .clickable {
                    // Order matters here: the state is updated before onValidateCourtAndDate runs,
                    // so the validation sees the newly picked date and not the previous one. Both
                    // enable flags are passed as true along with startDate and endDate.
                    showDatePicker(activity = activity, callback = {
                        selectedDate.value = it
                        onValidateCourtAndDate()
                    }, startDateEnabled = true, endDateEnabled = true, startDate = startDate, endDate = endDate)
                },
            label = stringResource(R.string.truck_permit_start_date),
            placeholder = stringResource(R.string.truck_permit_start_date),
            enabled = false, singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = PermitStatusColors.TextColor,
                unfocusedTextColor = PermitStatusColors.TextColor,
                disabledTextColor = PermitStatusColors.TextColor,
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                focusedBorderColor = PermitStatusColors.BorderColor,
                unfocusedBorderColor = PermitStatusColors.BorderColor,
                disabledBorderColor = PermitStatusColors.BorderColor,
                focusedLabelColor = PermitStatusColors.TextColor,
                unfocusedLabelColor = PermitStatusColors.TextColor,
                disabledLabelColor = PermitStatusColors.TextColor,
                disabledPlaceholderColor = PermitStatusColors.SecondaryColor
            )
        )
    }
}
