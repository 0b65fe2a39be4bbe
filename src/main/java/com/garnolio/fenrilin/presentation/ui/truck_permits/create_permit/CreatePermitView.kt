/*
 * Builds the Compose screen for creating a truck permit: a scrolling form with a supplier name
 * field, an entry type picker and start and end date fields, plus a submit button pinned below it.
 * Almost all form state lives in MutableState objects owned by the caller; this view writes user
 * input into them and reads their error pairs back to colour fields and show messages. Validation,
 * date arithmetic and submission happen in the caller through the onValidationSupplier,
 * getStartOfEndDate and onSubmitNewPermit callbacks. Only the picker's displayed choice is kept
 * locally.
 */
package com.garnolio.fenrilin.presentation.ui.truck_permits.create_permit

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.garnolio.fenrilin.domain.service.Unit
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.card.RoundedDashedContainer
import com.garnolio.fenrilin.presentation.components.picker.NordaVanEntryTypePicker
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.presentation.components.textfield.SolidOutlinedTextField
import com.garnolio.fenrilin.presentation.dialog.showDatePicker
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo
import java.util.Date

/**
 * Because the domain Unit import shadows kotlin.Unit in this file, the callback types must spell
 * out kotlin.Unit. The selectedDate pair holds the start date text in first and the end date text
 * in second, as strings delivered by showDatePicker. Each error state is a pair of an error flag
 * and its message.
 */
@Composable
fun CreatePermitView(
    unit: Unit?,
    selectedEntryType: MutableState<String>,
    activity: FragmentActivity,
    startDate: Date,
    endDate: Date,
    getStartOfEndDateState: MutableState<Date>,
    endDateError: MutableState<Pair<Boolean, String>>,
    selectedDate: MutableState<Pair<String, String>>,
    supplierNameState: MutableState<String>,
    supplierNameStateError: MutableState<Pair<Boolean, String>>,
    onValidationSupplier: (supplierNameValue: String) -> kotlin.Unit,
    onSubmitNewPermit: () -> kotlin.Unit,
    getStartOfEndDate: () -> kotlin.Unit,
) {

    // This list is rebuilt from string resources on every composition. Index 0 is the one-time
    // option and index 1 is the scheduled option; later code compares picker selections against
    // these localized strings.
    val entryTypeList = listOf(
        stringResource(id = R.string.truck_permit_create_one_time),
        stringResource(id = R.string.truck_permit_create_scheduled)
    )
    // rememberWindowInfo supplies verticalPadding, the single spacing unit that every spacer and
    // inset on this screen is scaled from.
    val windowInfo = rememberWindowInfo()
    // keyboardController can be null when no software keyboard is available, so it is only used
    // through a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current

    // The outer column stacks the scrolling form above the button column.
    Column(modifier = Modifier.fillMaxSize()) {
        // The weight with fill = true makes the list take all height left over after the button
        // column is measured, which keeps the submit button visible at the bottom.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(windowInfo.windowDimensions.verticalPadding)
                .weight(1f, true)
        ) {
            // The whole form is a single lazy item, so all fields are composed together rather
            // than lazily per row.
            item {
                Column(modifier = Modifier.fillMaxWidth()) {
                    // Padding on an empty Spacer sizes it to twice the padding. For example, a
                    // verticalPadding of 8.dp gives a 16.dp gap.
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    // The dashed unit banner is drawn only when both unit and its unitNo are
                    // non-null; otherwise it is skipped and the two spacers around it sit next to
                    // each other.
                    unit?.unitNo?.let { unitNo ->
                        RoundedDashedContainer(modifier = Modifier.fillMaxWidth()) {
                            // Its inner padding is twice verticalPadding, so the number sits inset
                            // from the dashed border.
                            Body2Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        windowInfo.windowDimensions.verticalPadding.times(
                                            2
                                        )
                                    ),
                                text = unitNo,
                                color = PermitStatusColors.TextPrimary,
                                fontWeight = FontWeight.Medium,
                                textAlign = TextAlign.Start
                            )
                        }
                    }
                    // The space between the unit banner and the section title.
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    // The section title that introduces the request details.
                    Body1Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(id = R.string.services_request_details),
                        color = PermitStatusColors.TextPrimary,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Start
                    )
                    // The space between the section title and the supplier field.
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))

                    // Supplier Name TextField
                    val supplierNameValue =
                        supplierNameState.value
                    // Every keystroke first writes the new text to supplierNameState and then
                    // validates it, so the caller's validator always sees the latest value.
                    // Pressing Done validates again and hides the keyboard. The red outline
                    // follows only the flag in supplierNameStateError.
                    SolidOutlinedTextField(
                        value = supplierNameValue,
                        onValueChange = {
                            supplierNameState.value = it
                            onValidationSupplier(supplierNameState.value)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 0.dp, end = 0.dp),
                        label = stringResource(R.string.truck_permit_create_supplier_name),
                        isError = supplierNameStateError.value.first,
                        placeholder = stringResource(R.string.truck_permit_create_supplier_name),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                onValidationSupplier(supplierNameState.value)
                                keyboardController?.hide()
                            }
                        ),
                        singleLine = true,
                    )
                    // Receives the same supplier error pair that drives isError above, so the
                    // message and the field outline come from one state.
                    ErrorValidationText(supplierNameStateError)

                    // The space between the supplier section and the entry type label.
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    // The entry type label turns to the theme error colour whenever the end date
                    // error flag is set, flagging the date section as a whole.
                    Body2Text(
                        modifier = Modifier
                            .align(Alignment.Start)
                            .padding(start = 0.dp, end = 0.dp),
                        text = stringResource(id = R.string.truck_permit_create_entry_type),
                        color = if (endDateError.value.first) MaterialTheme.colors.error else PermitStatusColors.TextPrimary,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Start
                    )

                    // The space between the entry type label and the picker.
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))

                    // Entry Type Picker
                    val selectedPickerItem = remember { mutableStateOf(entryTypeList[0]) }
                    // The shown option comes from the local selectedPickerItem, which starts on
                    // the one-time option. The caller's selectedEntryType is written only when the
                    // user picks an option: "1" for the scheduled option and "0" for any other.
                    // Changing the type also clears the end date error.
                    NordaVanEntryTypePicker(
                        modifier = Modifier.padding(start = 0.dp, end = 0.dp),
                        selectedOption = selectedPickerItem.value,
                        onOptionSelected = {
                            selectedEntryType.value = if (it == entryTypeList[1]) "1" else "0"
                            endDateError.value = Pair(false, "")
                            selectedPickerItem.value = it
                        }
                    )

                    // In the row, each date field has weight 1. When the end field is shown the
                    // two fields split the width equally; otherwise the start field fills the row.
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    Row(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        //start date
                        val startDateValue = selectedDate.value.first
                        // The field is disabled so the keyboard never opens, and the start date is
                        // entered only through the date picker launched by the clickable modifier.
                        // Its error outline follows endDateError rather than an error state of its
                        // own.
                        SolidOutlinedTextField(
                            value = startDateValue,
                            onValueChange = {
                                selectedDate.value = Pair(first = it, second = selectedDate.value.second)
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 0.dp, end = 0.dp)
                                .weight(1f, true)
                                .clickable {
                                    // The start picker is bounded by the startDate and endDate
                                    // parameters and opens on startDate.
                                    showDatePicker(
                                        activity,
                                        {
                                            // Picking a new start date also empties the end date,
                                            // so a previously chosen end date cannot outlive the
                                            // start date it was chosen for.
                                            selectedDate.value = Pair(first = it, second = "")
                                            // Runs after the start date is stored, so the caller's
                                            // callback can read the new start value from
                                            // selectedDate.
                                            getStartOfEndDate()
                                        },
                                        startDateEnabled = true,
                                        endDateEnabled = true,
                                        openAtDateEnabled = true,
                                        startDate = startDate,
                                        openAtDate = startDate,
                                        endDate = endDate,
                                    )
                                },
                            enabled = false,
                            label = stringResource(R.string.truck_permit_start_date),
                            placeholder = stringResource(R.string.truck_permit_start_date),
                            isError = endDateError.value.first,
                            singleLine = true,
                            colors = OutlinedTextFieldDefaults.colors(
                                focusedTextColor = PermitStatusColors.TextPrimary,
                                unfocusedTextColor = PermitStatusColors.TextPrimary,
                                disabledTextColor = PermitStatusColors.TextPrimary,
                                errorTextColor = Color.Transparent,
                                focusedContainerColor = PermitStatusColors.FieldBackground,
                                unfocusedContainerColor = PermitStatusColors.FieldBackground,
                                disabledContainerColor = PermitStatusColors.FieldBackground,
                                errorContainerColor = PermitStatusColors.FieldBackground,
                                focusedBorderColor = PermitStatusColors.FieldBackground,
                                unfocusedBorderColor = PermitStatusColors.FieldBackground,
                                disabledBorderColor = PermitStatusColors.FieldBackground,
                                focusedLeadingIconColor = PermitStatusColors.TextPrimary,
                                unfocusedLeadingIconColor = PermitStatusColors.TextPrimary,
                                disabledLeadingIconColor = PermitStatusColors.TextSecondary,
                                focusedTrailingIconColor = PermitStatusColors.TextPrimary,
                                unfocusedTrailingIconColor = PermitStatusColors.TextPrimary,
                                disabledTrailingIconColor = PermitStatusColors.TextSecondary,
                                focusedLabelColor = PermitStatusColors.TextSecondary,
                                unfocusedLabelColor = PermitStatusColors.TextSecondary,
                                disabledLabelColor = PermitStatusColors.TextSecondary,
                                focusedPlaceholderColor = PermitStatusColors.TextSecondary,
                                unfocusedPlaceholderColor = PermitStatusColors.TextSecondary,
                                disabledPlaceholderColor = PermitStatusColors.TextSecondary,
                            ),
                        )

                        // The end date field exists only while the scheduled option is selected in
                        // the local picker state. Switching back to one-time removes the field but
                        // leaves selectedDate.second unchanged.
                        if (selectedPickerItem.value == entryTypeList[1]) {
                            //end date
                            Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                            // Like the start field, this field is disabled and filled only from
                            // the picker opened on click.
                            SolidOutlinedTextField(
                                value = selectedDate.value.second,
                                onValueChange = {
                                    selectedDate.value = Pair(first = selectedDate.value.first, second = it)
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 0.dp, end = 0.dp)
                                    .weight(1f, true)
                                    .clickable {
                                        // Only openAtDate is passed here, so the picker opens at
                                        // whatever getStartOfEndDateState holds at the moment of
                                        // the tap, without the start and end bounds used for the
                                        // start picker.
                                        showDatePicker(
                                            activity,
                                            {
                                                // The start date in first is kept and only the end
                                                // date in second is replaced.
                                                selectedDate.value = Pair(first = selectedDate.value.first, second = it)
                                                // A successful end date pick clears the date error
                                                // flag and its message.
                                                endDateError.value = Pair(false, "")
                                            },
                                            openAtDateEnabled = true,
                                            openAtDate = getStartOfEndDateState.value,
                                        )
                                    },
                                enabled = false,
                                label = stringResource(R.string.truck_permit_end_date),
                                placeholder = stringResource(R.string.truck_permit_end_date),
                                singleLine = true,
                            )
                        }
                    }
                    // Half the usual gap, e.g. 8.dp padding becomes 4.dp, leaving an 8.dp gap
                    // before the date error message.
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding.div(2)))
                    // Shows the message from endDateError below the date row; the same flag also
                    // colours the entry type label and the start field.
                    ErrorValidationText(endDateError)
                }
            }
        }

        // This column sits outside the lazy list, so the button never scrolls away with the form.
        // Only its sides are inset by verticalPadding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = windowInfo.windowDimensions.verticalPadding,
                    end = windowInfo.windowDimensions.verticalPadding
                )
        ) {
            // The space between the end of the form and the submit button.
            Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
            // The button does no checks of its own; it only invokes onSubmitNewPermit, so
            // validating fields before submission is up to the caller.
            SolidOutlinedButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                text = stringResource(id = R.string.submit_send),
                onClick = {
                    onSubmitNewPermit.invoke()
                }
            )
            // Bottom spacing below the submit button, matching the gap above it.
            Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
        }
    }
}
