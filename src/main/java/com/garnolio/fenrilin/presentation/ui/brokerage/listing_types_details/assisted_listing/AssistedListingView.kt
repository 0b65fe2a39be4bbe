/*
 * Renders a form for an assisted listing: unit and rent-term dropdowns, a from/to date pair, a
 * multi-line extra-details box and an inspection date, with a continue button fixed below the
 * scrolling part. The caller owns every value and error flag as a MutableState. This composable
 * writes selections and edits into those states and reads the Pair<Boolean, String> error states
 * to flag fields and show messages. It holds no validation of its own: dropdown picks call
 * onValidateUnit or onValidateRentTerm, and the three date fields only forward taps to their click
 * callbacks.
 */
package com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.assisted_listing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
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
import com.garnolio.presentation.components.textfield.SolidTrailingOutlinedTextField
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors.NeutralTextLight
import windowsize.rememberWindowInfo

/**
 * Each error state's first value marks the field as in error and is passed as isError. The whole
 * Pair goes to ErrorValidationText. unitSelectedIndex and unitValueState are both indexes into or
 * entries of unitsStringsList, and the unit handler below keeps them in step.
 */
@Composable
fun AssistedListingView(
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
    onContinueClick: () -> Unit
) {

    // windowInfo supplies verticalPadding, which sizes every gap and side inset here, and
    // screenHeight, which sizes the extra-details box.
    val windowInfo = rememberWindowInfo()

    // Remembered so the same FocusRequester survives recomposition. It is attached only to the
    // extra-details field, and nothing in this composable calls requestFocus on it.
    val focusRequester = remember { FocusRequester() }

    // Used by the Done action of the extra-details field to drop focus, which hides the keyboard.
    val localFocusManager = LocalFocusManager.current

    // Side insets stack: this column adds verticalPadding, the form column adds it again and the
    // headings add it a third time. With 16.dp that puts fields 32.dp from the edge, headings
    // 48.dp, and the button 32.dp.
    Column(
        modifier = Modifier.fillMaxSize().padding(
            start = windowInfo.windowDimensions.verticalPadding,
            end = windowInfo.windowDimensions.verticalPadding
        )
    ) {

        // The weight of 1f makes the list take only the height left after the button column is
        // measured. Only the form scrolls, and the continue button stays visible at the bottom.
        LazyColumn(
            modifier = Modifier.fillMaxSize().weight(weight = 1f, fill = true)
        ) {
            // The whole form is a single lazy item, so it scrolls as one block and its fields are
            // never composed separately.
            item {
                Column(
                    modifier = Modifier.fillMaxSize()
                        .padding(start = windowInfo.windowDimensions.verticalPadding, end = windowInfo.windowDimensions.verticalPadding)
                ) {
                    // The top gap is twice the padding, for example 32.dp when verticalPadding is
                    // 16.dp.
                    Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding * 2))

                    Body2Text(
                        modifier = Modifier.padding(start = windowInfo.windowDimensions.verticalPadding, end = windowInfo.windowDimensions.verticalPadding)
                            .wrapContentWidth(Alignment.CenterHorizontally),
                        text = stringResource(id = R.string.brokerage_property_details),
                        color = NeutralTextLight,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.SemiBold
                    )

                    Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding))

                    UnitDropdownMenu(
                        modifier = Modifier,
                        items = unitsStringsList,
                        selectedIndex = unitSelectedIndex.value,
                        isError = unitTextStateError.value.first,
                        onItemSelected = { index, _ ->
                            // Choosing the first entry keeps the current selection
                            if (index != 0) {
                                unitSelectedIndex.value = index
                                // The string is stored next to the index so callers can read the
                                // chosen unit without the list. onValidateUnit still runs when
                                // index 0 is picked, so the existing value is re-validated.
                                unitValueState.value = unitsStringsList[index]
                            }
                            onValidateUnit()
                        }
                    )
                    // The message shown comes from the second value of the same Pair that drives
                    // isError above.
                    ErrorValidationText(errorState = unitTextStateError)

                    Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding))

                    // Unlike the unit menu, any index including 0 is stored. No string is written
                    // back, so the caller must map rentTermSelectedIndex onto rentTermList itself.
                    DefaultDropdownMenu(
                        modifier = Modifier,
                        label = stringResource(id = R.string.brokerage_rent_term),
                        items = rentTermList,
                        selectedIndex = rentTermSelectedIndex.value ,
                        isError = rentTermStateError.value.first,
                        enabled = true,
                        onItemSelected = { index, _ ->
                            rentTermSelectedIndex.value = index
                            onValidateRentTerm()
                        }
                    )
                    ErrorValidationText(errorState = rentTermStateError)

                    Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding))

                    // Both date columns carry weight(1f), so they split the row width evenly after
                    // the spacer between them.
                    Row {

                        Column(modifier = Modifier.fillMaxWidth(0.5f).weight(1f)) {
                            // The field is passed enabled = false and readOnly = true, and the
                            // clickable modifier routes taps to onStartDateClick. The date
                            // therefore reaches startDateText through the caller rather than by
                            // typing.
                            SolidTrailingOutlinedTextField(
                                modifier = Modifier.fillMaxWidth().clickable { onStartDateClick() },
                                value = startDateText.value,
                                onValueChange = { text ->
                                    startDateText.value = text

                                    if (text.isNotEmpty()) {
                                        // The error is cleared only for non-empty text. Emptying
                                        // the field leaves any existing error flag as it was, so
                                        // raising it again is up to whoever validates.
                                        startDateError.value = Pair(false, "")
                                    }
                                },
                                enabled = false,
                                label = stringResource(id = R.string.brokerage_from),
                                placeholder = stringResource(id = R.string.brokerage_from),
                                trailingIcon = Icons.Default.DateRange,
                                isError = startDateError.value.first,
                                readOnly = true,
                                keyboardOptions = KeyboardOptions(
                                    imeAction = ImeAction.Next,
                                    keyboardType = KeyboardType.Text
                                ),
                                singleLine = true
                            )
                            // Each half shows its own message under its field, so the two date
                            // errors appear independently.
                            ErrorValidationText(errorState = startDateError)
                        }

                        // padding(p / 2) adds half the padding on every side, so the gap between
                        // the halves equals the full padding. With 16.dp, 8.dp on each side gives
                        // a 16.dp gap.
                        Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding / 2))

                        Column(modifier = Modifier.fillMaxWidth(0.5f).weight(1f)) {
                            // This mirrors the start-date field, using endDateText, endDateError
                            // and onEndDateClick.
                            SolidTrailingOutlinedTextField(
                                modifier = Modifier.fillMaxWidth().clickable { onEndDateClick() },
                                value = endDateText.value,
                                onValueChange = { text ->
                                    endDateText.value = text

                                    if (text.isNotEmpty()) {
                                        // This follows the same rule as the start date: only
                                        // non-empty text resets endDateError.
                                        endDateError.value = Pair(false, "")
                                    }
                                },
                                enabled = false,
                                label = stringResource(id = R.string.brokerage_to),
                                placeholder = stringResource(id = R.string.brokerage_to),
                                trailingIcon = Icons.Default.DateRange,
                                isError = endDateError.value.first,
                                readOnly = true,
                                keyboardOptions = KeyboardOptions(
                                    imeAction = ImeAction.Next,
                                    keyboardType = KeyboardType.Text
                                ),
                                singleLine = true
                            )
                            ErrorValidationText(errorState = endDateError)
                        }

                    }

                    Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding))

                    // The height is a fifth of windowInfo.screenHeight, so 800 gives 160.
                    // singleLine is false, so text wraps, and the Done action only clears focus.
                    // This field has no error state or validation callback.
                    SolidOutlinedTextField(
                        modifier = Modifier.height(windowInfo.screenHeight / 5).focusRequester(focusRequester),
                        value = extraDetailsTextState.value,
                        label = stringResource(id = R.string.services_delivery_details_extra_details_label),
                        placeholder = stringResource(id = R.string.services_delivery_details_extra_details),
                        onValueChange = { extraDetailsTextState.value = it },
                        keyboardOptions = KeyboardOptions(
                            imeAction = ImeAction.Done,
                            keyboardType = KeyboardType.Text
                        ),
                        singleLine = false,
                        keyboardActions = KeyboardActions(
                            onDone = {
                                localFocusManager.clearFocus()
                            }
                        )
                    )

                    // The gap before the inspection heading is 1.5 times the padding, for example
                    // 24.dp for 16.dp.
                    Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding * 1.5f))

                    Body2Text(
                        modifier = Modifier.padding(start = windowInfo.windowDimensions.verticalPadding, end = windowInfo.windowDimensions.verticalPadding),
                        text = stringResource(id = R.string.brokerage_property_inspection),
                        color = NeutralTextLight,
                        textAlign = TextAlign.Start,
                        fontWeight = FontWeight.SemiBold
                    )

                    Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding / 2))

                    Body3Text(
                        modifier = Modifier.padding(start = windowInfo.windowDimensions.verticalPadding, end = windowInfo.windowDimensions.verticalPadding),
                        text = stringResource(id = R.string.brokerage_please_select_dates),
                        color = NeutralTextLight,
                        textAlign = TextAlign.Start
                    )

                    // padding(p) adds p above and below, so this gap is twice the padding, for
                    // example 32.dp for 16.dp. The height-based spacers elsewhere add the padding
                    // only once.
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))

                    // The inspection date uses the same tap-to-pick pattern as the date pair but
                    // spans the full width. Its value arrives via onInspectionDateClick and the
                    // caller.
                    SolidTrailingOutlinedTextField(
                        modifier = Modifier.fillMaxWidth().clickable { onInspectionDateClick() },
                        value = inspectionDate.value,
                        onValueChange = { text ->
                            inspectionDate.value = text

                            if (text.isNotEmpty()) {
                                // Only non-empty text resets the inspection error, matching the
                                // two date fields above.
                                inspectionDateStateError.value = Pair(false, "")
                            }
                        },
                        enabled = false,
                        label = stringResource(id = R.string.brokerage_inspection_date),
                        placeholder = stringResource(id = R.string.brokerage_inspection_date),
                        trailingIcon = Icons.Default.DateRange,
                        isError = inspectionDateStateError.value.first,
                        readOnly = true,
                        keyboardOptions = KeyboardOptions(
                            imeAction = ImeAction.Next,
                            keyboardType = KeyboardType.Text
                        ),
                        singleLine = true
                    )
                    ErrorValidationText(errorState = inspectionDateStateError)

                }
            }
        }

        // This column sits outside the LazyColumn, so the button never scrolls away with the form.
        Column(
            modifier = Modifier.fillMaxWidth().padding(
                start = windowInfo.windowDimensions.verticalPadding,
                end = windowInfo.windowDimensions.verticalPadding
            )
        ) {
            Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding))

            // The tap goes straight to onContinueClick. No error state is checked here first, so
            // blocking submission on invalid fields is the caller's job.
            SolidOutlinedButton(
                modifier = Modifier.wrapContentWidth(Alignment.CenterHorizontally),
                text = stringResource(id = R.string.brokerage_continue),
                onClick = { onContinueClick() }
            )

            // padding-based again, so the bottom gap under the button is twice the padding.
            Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
        }

    }

}
