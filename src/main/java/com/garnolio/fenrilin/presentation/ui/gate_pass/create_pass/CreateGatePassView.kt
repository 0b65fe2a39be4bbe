/*
 * Renders the gate-pass creation form as a stateless composable: every field value, selected index
 * and error flag lives in MutableState objects supplied by the caller, and the view writes user
 * input straight into them. Checking input and moving on are left to the callback lambdas, while
 * each error is read from a Pair whose first element turns the field red and which is passed whole
 * to ErrorValidationText below it. The fields sit in a weighted LazyColumn so they scroll while
 * the generate-pass button stays pinned underneath. Picking a unit or duration, tapping the
 * start-date field, or pressing done on the name or ID field invokes the matching validation
 * callback, and the button only clears focus before calling onProceed.
 */
package com.garnolio.fenrilin.presentation.ui.gate_pass.create_pass

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.dropdown.DefaultDropdownMenu
import com.garnolio.fenrilin.presentation.components.dropdown.UnitDropdownMenu
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.presentation.components.textfield.SolidOutlinedTextField
import com.garnolio.marsaBaghush.R
import kotlin.Pair
import ui.theme.PermitStatusColors.FieldAccentColor
import ui.theme.PermitStatusColors.FieldContainerColor
import ui.theme.PermitStatusColors.FieldContentColor
import windowsize.rememberWindowInfo

/**
 * Each error state holds Pair(isError, message), and clearing one means writing Pair(false, "").
 * Index 0 of unitsStringsList and passTypesStringsList is never stored as a selection, so callers
 * put a non-choice entry there. When showNationalId is false, nationalIDTextState and its error
 * are neither shown nor written by this view.
 */
@SuppressLint("NotConstructor")
@Composable
fun CreateGatePassView(
    showNationalId: Boolean,
    unitValueState: MutableState<String>,
    unitSelectedIndex: MutableState<Int>,
    unitsStringsList: List<String>,
    passTypeValueState: MutableState<String>,
    passTypeSelectedIndex: MutableState<Int>,
    passTypesStringsList: List<String>,
    startDateTextState: MutableState<String>,
    nameTextState: MutableState<String>,
    nationalIDTextState: MutableState<String>,
    unitTextStateError: MutableState<Pair<Boolean, String>>,
    durationTextStateError: MutableState<Pair<Boolean, String>>,
    startDateTextStateError: MutableState<Pair<Boolean, String>>,
    nameTextStateError: MutableState<Pair<Boolean, String>>,
    nationalIdTextStateError: MutableState<Pair<Boolean, String>>,
    onUnitSelected: () -> Unit,
    onDateTriggerEvent: () -> Unit,
    setCalendarDates: () -> Unit,
    onValidateUnit: () -> Unit,
    onValidateDuration: () -> Unit,
    onValidateName: () -> Unit,
    onValidateNationalID: () -> Unit,
    onProceed: () -> Unit,
) {
    // Used to drop focus after done on the text fields and before onProceed.
    val focusManager = LocalFocusManager.current
    // One value, windowDimensions.verticalPadding, sizes every spacer and every horizontal inset,
    // so all spacing in the form scales together.
    val windowInfo = rememberWindowInfo()
    // May be null when no software keyboard controller is available, hence the safe call in the
    // button handler.
    val keyboardControl = LocalSoftwareKeyboardController.current

    // Horizontal padding here adds to the padding each field applies itself, so fields are inset
    // twice from the screen edge.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = windowInfo.windowDimensions.verticalPadding),
    ) {
        // weight(1f, true) gives the list only the height left after the button column is
        // measured. Without it, fillMaxSize would take the whole column and push the button off
        // screen.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f, true)
        ) {
            // The whole form is one item, so the LazyColumn gives scrolling only and every field
            // is composed at once, including ones off screen.
            item {
                Column(
                    modifier = Modifier.fillMaxSize()
                ) {
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    // The unit dropdown's red state follows unitTextStateError.first, not whether
                    // an index is selected.
                    UnitDropdownMenu(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = windowInfo.windowDimensions.verticalPadding),
                        items = unitsStringsList,
                        selectedIndex = unitSelectedIndex.value,
                        isError = unitTextStateError.value.first,
                        onItemSelected = { i: Int, _: String ->
                            if (i != 0) {
                                // Only a real entry updates state. Picking index 2 stores 2 and
                                // unitsStringsList[2], then calls onUnitSelected. Picking index 0
                                // leaves the previous index and value in place and skips straight
                                // to onValidateUnit.
                                unitSelectedIndex.value = i
                                unitValueState.value = unitsStringsList[i]
                                // Runs before onValidateUnit, so any work it does on the new unit
                                // happens before validation is invoked.
                                onUnitSelected.invoke()
                            }
                            onValidateUnit.invoke()
                        },
                    )
                    // Shows the message half of the unit error pair directly under the dropdown.
                    ErrorValidationText(unitTextStateError)
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    // Same selection rule as the unit menu, but with a fixed placeholder and black
                    // start-aligned text, and its error flag is durationTextStateError.
                    DefaultDropdownMenu(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = windowInfo.windowDimensions.verticalPadding),
                        enabled = true,
                        placeholder = stringResource(R.string.gate_pass_select_duration),
                        items = passTypesStringsList,
                        selectedIndex = passTypeSelectedIndex.value,
                        isError = durationTextStateError.value.first,
                        textStyle = TextStyle(color = Color.Black, textAlign = TextAlign.Start),
                        onItemSelected = { i: Int, _: String ->
                            if (i != 0) {
                                // Index 0 is ignored here too, but no selection callback follows;
                                // only onValidateDuration runs afterwards.
                                passTypeSelectedIndex.value = i
                                passTypeValueState.value = passTypesStringsList[i]
                            }
                            onValidateDuration.invoke()
                        },
                    )
                    ErrorValidationText(durationTextStateError)
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    // The start date field is editable by typing (readOnly is false) and also
                    // reacts to taps through the clickable modifier.
                    SolidOutlinedTextField(
                        value = startDateTextState.value,
                        onValueChange = {
                            startDateTextState.value = it
                            if (it.isNotEmpty()) {
                                // Non-empty input clears the error, but emptying the field does
                                // not set one; raising the error is left to the callbacks.
                                startDateTextStateError.value =
                                    Pair(false, "")
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = windowInfo.windowDimensions.verticalPadding)
                            .clickable {
                                // Validation runs first so that the unit error flag read below
                                // reflects the current unit choice, and setCalendarDates runs
                                // whether or not the unit is valid.
                                onValidateUnit.invoke()
                                setCalendarDates.invoke()
                                // The date trigger fires only when no unit error is flagged at
                                // this moment. For example, with no unit chosen and the flag set
                                // to true, onDateTriggerEvent is skipped and onValidateUnit is
                                // invoked a second time instead.
                                if (!unitTextStateError.value.first) {
                                    onDateTriggerEvent.invoke()
                                } else {
                                    onValidateUnit.invoke()
                                }

                            },
                        readOnly = false,
                        label = stringResource(R.string.manage_users_end_date_dialog_choose_start_date),
                        placeholder = stringResource(R.string.manage_users_end_date_dialog_choose_start_date),
                        isError = startDateTextStateError.value.first,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        singleLine = true,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedTextColor = FieldContentColor,
                            unfocusedTextColor = FieldContentColor,
                            disabledTextColor = FieldContentColor,
                            focusedContainerColor = FieldContainerColor,
                            unfocusedContainerColor = FieldContainerColor,
                            disabledContainerColor = FieldContainerColor,
                            errorContainerColor = FieldContainerColor,
                            cursorColor = FieldContainerColor,
                            errorCursorColor = FieldContainerColor,
                            focusedBorderColor = FieldContainerColor,
                            unfocusedBorderColor = FieldContentColor,
                            disabledBorderColor = FieldContentColor,
                            errorBorderColor = FieldAccentColor,
                            focusedLeadingIconColor = FieldContentColor,
                            unfocusedLeadingIconColor = FieldContentColor,
                            disabledLeadingIconColor = FieldAccentColor,
                            errorLeadingIconColor = FieldAccentColor,
                            focusedTrailingIconColor = FieldAccentColor,
                            unfocusedTrailingIconColor = FieldAccentColor,
                            disabledTrailingIconColor = FieldAccentColor,
                            errorTrailingIconColor = FieldAccentColor,
                            focusedLabelColor = FieldAccentColor
                        )
                    )
                    // Start date error text, driven only by startDateTextStateError.
                    ErrorValidationText(startDateTextStateError)
                    // Spacing before the visitor name field.
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    SolidOutlinedTextField(
                        value = nameTextState.value,
                        onValueChange = {
                            nameTextState.value = it
                            if (it.isNotEmpty()) {
                                // Same rule as the date field: typing something clears the name
                                // error, deleting everything leaves the flag as it was.
                                nameTextStateError.value =
                                    Pair(false, "")
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = windowInfo.windowDimensions.verticalPadding),
                        label = stringResource(R.string.gate_pass_visitor_name),
                        placeholder = stringResource(R.string.gate_pass_visitor_name),
                        isError = nameTextStateError.value.first,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(onDone = {
                            onValidateName.invoke()
                            focusManager.clearFocus()
                        }),
                        singleLine = true
                    )
                    // Name error text is always composed, whether or not the national ID block
                    // below is shown.
                    ErrorValidationText(nameTextStateError)
                    // The spacer, field and error text for the national ID are all inside this
                    // check, so hiding it removes the whole block and leaves no gap.
                    if (showNationalId) {
                        Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                        SolidOutlinedTextField(
                            value = nationalIDTextState.value,
                            onValueChange = {
                                nationalIDTextState.value = it
                                if (it.isNotEmpty()) {
                                    // Typing a non-empty ID clears its error immediately; an empty
                                    // ID keeps whatever flag validation last set.
                                    nationalIdTextStateError.value =
                                        Pair(false, "")
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = windowInfo.windowDimensions.verticalPadding),
                            label = stringResource(R.string.gate_pass_national_id),
                            placeholder = stringResource(R.string.gate_pass_national_id),
                            isError = nationalIdTextStateError.value.first,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Text,
                                imeAction = ImeAction.Next
                            ),
                            keyboardActions = KeyboardActions(onDone = {
                                onValidateNationalID.invoke()
                                focusManager.clearFocus()
                            }),
                            singleLine = true
                        )
                        // National ID error text, shown only together with its field.
                        ErrorValidationText(nationalIdTextStateError)
                    }
                }

            }
        }
        // Sits outside the LazyColumn, so the button block keeps its place at the bottom while the
        // form scrolls.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 0.dp),

            ) {
            // Gap between the scrolling form and the button.
            Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
            // The click handler clears focus and hides the keyboard before onProceed, so neither
            // is still active when the caller acts on the submitted values.
            SolidOutlinedButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = windowInfo.windowDimensions.verticalPadding)
                    .align(Alignment.CenterHorizontally),
                text = stringResource(R.string.gate_pass_generate_pass),
                onClick = {
                    focusManager.clearFocus()
                    keyboardControl?.hide()
                    onProceed()
                }
            )
            // Bottom margin below the button, the same size as every other gap.
            Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
        }
    }
}
