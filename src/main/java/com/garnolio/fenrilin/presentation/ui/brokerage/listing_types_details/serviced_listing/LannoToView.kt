/*
 * Builds the property-details form of the serviced-listing flow as a Jetpack Compose screen: a
 * unit picker, a rent-term picker, from/to dates, a free-text details box and an inspection date,
 * with a Continue button below them. The caller owns all state. This composable only writes user
 * choices into the given MutableState values and then calls the matching callback. Each error is a
 * Pair whose Boolean drives the field's isError flag, and the whole pair is passed to
 * ErrorValidationText under that field. The form scrolls inside a weighted LazyColumn, and the
 * Continue button sits in a separate column that stays pinned below it.
 */
package com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.serviced_listing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.dropdown.DefaultDropdownMenu
import com.garnolio.fenrilin.presentation.components.dropdown.UnitDropdownMenu
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.presentation.components.textfield.SolidOutlinedTextField
import com.garnolio.marsaBaghush.R
import com.garnolio.presentation.components.textfield.SolidTrailingOutlinedTextField
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

/**
 * Date fields are disabled and read-only, so taps go to onStartDateClick, onEndDateClick and
 * onInspectionDateClick through their click modifiers. Those callbacks are expected to set
 * startDateText, endDateText and inspectionDate. Continue only forwards to onContinueClick, so any
 * check before moving on must happen in the caller.
 */
@Composable
fun LannoToView(
    unitValueState: MutableState<String>,
    unitSelectedIndex: MutableState<Int>,
    rentTermSelectedIndex: MutableState<Int>,
    unitsStringsList: List<String>,
    rentTermList: List<String>,
    startDateText: MutableState<String>,
    endDateText: MutableState<String>,
    extraDetailsTextState: MutableState<String>,
    inspectionDate: MutableState<String>,
    unitTextStateError: MutableState<Pair<Boolean, String>>,
    rentTermStateError: MutableState<Pair<Boolean, String>>,
    startDateError: MutableState<Pair<Boolean, String>>,
    endDateError: MutableState<Pair<Boolean, String>>,
    inspectionDateStateError: MutableState<Pair<Boolean, String>>,
    onValidateUnit: () -> Unit,
    onValidateRentTerm: () -> Unit,
    onStartDateClick: () -> Unit,
    onEndDateClick: () -> Unit,
    onInspectionDateClick: () -> Unit,
    onContinueClick: () -> Unit,
) {
    // windowDimensions.verticalPadding sets both the vertical gaps and the horizontal insets on
    // this screen, so changing it changes spacing in both directions.
    val windowInfo = rememberWindowInfo()
    // Remembered so the same FocusRequester survives recomposition. It is attached only to the
    // extra-details field.
    val focusRequester = remember { FocusRequester() }
    // Used by the extra-details field's Done action to clear focus, which dismisses the keyboard.
    val focusManager = LocalFocusManager.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = windowInfo.windowDimensions.verticalPadding),
    ) {
        // weight(1f, true) gives the list only the height left after the bottom button column is
        // measured. Without it, fillMaxSize would push the Continue button off screen.
        LazyColumn(modifier = Modifier.fillMaxSize().weight(1f, true)) {
            // The whole form is one lazy item, so it composes and scrolls as a single block rather
            // than field by field.
            item {
                // This padding adds to the outer Column's padding. With verticalPadding of 16dp,
                // fields are inset 32dp per side, and the padded title below is inset 48dp.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = windowInfo.windowDimensions.verticalPadding),
                ) {
                    Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding / 2))

                    Body2Text(
                        modifier = Modifier
                            .padding(horizontal = windowInfo.windowDimensions.verticalPadding)
                            .align(Alignment.CenterHorizontally),
                        text = stringResource(R.string.brokerage_property_details),
                        color = PermitStatusColors.textColor,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center
                    )

                    Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding))

                    // Index 0 is never stored. Picking index 3 sets unitSelectedIndex to 3 and
                    // unitValueState to unitsStringsList[3]. Picking 0 leaves both unchanged, yet
                    // onValidateUnit still runs, so it checks the previous value.
                    UnitDropdownMenu(
                        modifier = Modifier,
                        items = unitsStringsList,
                        selectedIndex = unitSelectedIndex.value,
                        isError = unitTextStateError.value.first,
                        onItemSelected = { index, _ ->
                            if (index != 0) {
                                unitSelectedIndex.value = index
                                unitValueState.value = unitsStringsList[index]
                            }
                            onValidateUnit()
                        },
                    )

                    // Shows the unit error pair under the dropdown.
                    ErrorValidationText(unitTextStateError)

                    Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding))

                    // Unlike the unit picker, every index including 0 is written, and only the
                    // index is kept. The caller must map rentTermSelectedIndex back to
                    // rentTermList itself.
                    DefaultDropdownMenu(
                        modifier = Modifier,
                        label = stringResource(R.string.brokerage_rent_term),
                        items = rentTermList,
                        selectedIndex = rentTermSelectedIndex.value,
                        isError = rentTermStateError.value.first,
                        enabled = true,
                        onItemSelected = { index, _ ->
                            rentTermSelectedIndex.value = index
                            onValidateRentTerm()
                        }
                    )


                    ErrorValidationText(rentTermStateError)

                    Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding))

                    // Each date column has weight(1f), so both get equal shares of the width left
                    // after the spacer between them. The weight decides the width, not
                    // fillMaxWidth(0.5f).
                    Row(
                        modifier = Modifier
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth(0.5f)
                                .weight(1f)
                        ) {
                            // If a non-empty value arrives through onValueChange, the start-date
                            // error is reset to (false, ""). An empty value leaves any existing
                            // error in place.
                            SolidTrailingOutlinedTextField(
                                value = startDateText.value,
                                onValueChange = {
                                    startDateText.value = it
                                    if (it.isNotEmpty()) {
                                        startDateError.value = Pair(false, "")
                                    }
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable(
                                        onClick = onStartDateClick
                                    ),
                                enabled = false,
                                label = stringResource(R.string.brokerage_from),
                                placeholder = stringResource(R.string.brokerage_from),
                                readOnly = true,
                                trailingIcon = Icons.Default.DateRange,
                                isError = startDateError.value.first,
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Text,
                                    imeAction = ImeAction.Next
                                ),
                                singleLine = true,
                                isPassword = false
                            )

                            // Shows the start-date error directly under its own half of the row.
                            ErrorValidationText(startDateError)
                        }

                        // Padding applies to both sides of an empty Spacer. Half of
                        // verticalPadding per side gives a gap one full verticalPadding wide, for
                        // example 16dp.
                        Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding / 2))

                        Column(
                            modifier = Modifier
                                .fillMaxWidth(0.5f)
                                .weight(1f)
                        ) {
                            // Same pattern as the start date: a non-empty value clears
                            // endDateError, and taps go to onEndDateClick.
                            SolidTrailingOutlinedTextField(
                                value = endDateText.value,
                                onValueChange = {
                                    endDateText.value = it
                                    if (it.isNotEmpty()) {
                                        endDateError.value = Pair(false, "")
                                    }
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable(
                                        onClick = onEndDateClick
                                    ),
                                enabled = false,
                                label = stringResource(R.string.brokerage_to),
                                placeholder = stringResource(R.string.brokerage_to),
                                readOnly = true,
                                trailingIcon = Icons.Default.DateRange,
                                isError = endDateError.value.first,
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Text,
                                    imeAction = ImeAction.Next
                                ),
                                singleLine = true,
                                isPassword = false
                            )

                            // Shows the end-date error under its own half of the row.
                            ErrorValidationText(endDateError)
                        }
                    }

                    Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding))

                    // Optional free text with no validation, so isError is always false here. Its
                    // height is one fifth of windowInfo.screenHeight regardless of content.
                    // ImeAction.Done together with clearFocus closes the keyboard.
                    SolidOutlinedTextField(
                        value = extraDetailsTextState.value,
                        onValueChange = {
                            extraDetailsTextState.value = it
                        },
                        modifier = Modifier
                            .height(windowInfo.screenHeight / 5)
                            .focusRequester(focusRequester),
                        label = stringResource(R.string.brokerage_extra_details_label),
                        placeholder = stringResource(R.string.brokerage_extra_details),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = { focusManager.clearFocus() }
                        ),
                        isError = false,
                    )

                    // A gap of two thirds of verticalPadding, for example about 10.7dp when
                    // verticalPadding is 16dp.
                    Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding / 1.5f))

                    Body2Text(
                        modifier = Modifier.padding(horizontal = windowInfo.windowDimensions.verticalPadding),
                        text = stringResource(R.string.brokerage_property_inspection),
                        color = PermitStatusColors.textColor,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start
                    )

                    // Double padding separates the inspection heading from its instruction text.
                    Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding * 2))

                    Body3Text(
                        modifier = Modifier.padding(horizontal = windowInfo.windowDimensions.verticalPadding),
                        text = stringResource(R.string.brokerage_please_select_dates),
                        color = PermitStatusColors.textColor,
                        textAlign = TextAlign.Start
                    )

                    // Padding on all sides makes this Spacer twice verticalPadding tall, not one.
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))

                    // Full-width version of the date field pattern. A non-empty value clears
                    // inspectionDateStateError, and taps go to onInspectionDateClick.
                    SolidTrailingOutlinedTextField(
                        value = inspectionDate.value,
                        onValueChange = {
                            inspectionDate.value = it
                            if (it.isNotEmpty()) {
                                inspectionDateStateError.value = Pair(false, "")
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(
                                onClick = onInspectionDateClick
                            ),
                        enabled = false,
                        label = stringResource(R.string.brokerage_inspection_date),
                        placeholder = stringResource(R.string.brokerage_inspection_date),
                        readOnly = true,
                        trailingIcon = Icons.Default.DateRange,
                        isError = inspectionDateStateError.value.first,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        singleLine = true,
                        isPassword = false
                    )

                    // Shows the inspection-date error, the last element inside the scrolling item.
                    ErrorValidationText(inspectionDateStateError)
                } //end of outer column
            }
        }

        // This column lies outside the LazyColumn, so the Continue button stays visible however
        // far the form is scrolled.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = windowInfo.windowDimensions.verticalPadding),
        ) {
            Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding))

            // Calls onContinueClick directly without reading any state or error pair here.
            SolidOutlinedButton(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = stringResource(R.string.brokerage_continue),

                onClick = onContinueClick
            )

            // Padding on both sides makes this bottom Spacer twice verticalPadding tall below the
            // button.
            Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
        }
    }
}
