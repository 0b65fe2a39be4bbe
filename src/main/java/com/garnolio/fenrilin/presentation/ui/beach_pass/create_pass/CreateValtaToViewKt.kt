/*
 * Builds a scrolling form in which a user picks a unit, a start date and a visitor name, with a
 * button kept below the list that calls onProceed. All values and error flags live in MutableState
 * holders owned by the caller. The composable writes user input into those holders and leaves
 * validation, calendar setup and date picking to the callbacks it is given. Each error is a Pair
 * whose first value marks the field as in error, and the whole Pair is passed to
 * ErrorValidationText under its field. Tapping the date field validates the unit first and only
 * opens the date flow when the unit has no error.
 */
package com.garnolio.fenrilin.presentation.ui.beach_pass.create_pass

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
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.dropdown.UnitDropdownMenu
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.presentation.components.textfield.SolidOutlinedTextField
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

/**
 * A null unitTextState or unitIndexState is allowed. A null index hides the dropdown, while a null
 * text holder only stops the selected label from being stored. unitsStringsList must hold every
 * index the dropdown can report, because a selection is read back from it by index.
 */
@SuppressLint("NotConstructor")
@Composable
fun CreateValtaToView(
    unitTextState: MutableState<String>?,
    unitIndexState: MutableState<Int>?,
    startDateTextState: MutableState<String>,
    nameTextState: MutableState<String>,
    unitsStringsList: List<String>,
    unitTextStateError: MutableState<Pair<Boolean, String>>,
    nameTextStateError: MutableState<Pair<Boolean, String>>,
    startDateTextStateError: MutableState<Pair<Boolean, String>>,
    onUnitSelected: () -> Unit,
    onDateTriggerEvent: () -> Unit,
    setCalendarDates: () -> Unit,
    onValidateUnit: () -> Unit,
    onValidateName: () -> Unit,
    onProceed: () -> Unit
) {
    // Used by the name field's keyboard action and by the proceed button to drop focus.
    val focusManager = LocalFocusManager.current
    // This can be null when no software keyboard controller is available, which is why the button
    // calls hide through a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Supplies the single padding value reused for every spacer and for the start and end insets
    // of each control.
    val windowInfo = rememberWindowInfo()
    Column(
        Modifier
            .fillMaxSize()
            .padding(
                start = windowInfo.windowDimensions.verticalPadding,
                end = windowInfo.windowDimensions.verticalPadding
            )
    ) {
        // The weight of 1f gives the list all height left over after the bottom button column, so
        // the button stays visible while the form scrolls.
        LazyColumn(
            Modifier.fillMaxSize().weight(1f, fill = true)
        ) {
            // The whole form sits in one item, so it scrolls as a single block rather than field
            // by field.
            item {
                Column(
                    Modifier.fillMaxSize()
                ) {
                    Spacer(Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    // The dropdown is drawn only when the index holder is non-null. The unit error
                    // text below is still drawn either way.
                    unitIndexState?.value?.let {
                        UnitDropdownMenu(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = windowInfo.windowDimensions.verticalPadding,
                                    end = windowInfo.windowDimensions.verticalPadding
                                ),
                            items = unitsStringsList,
                            selectedIndex = it,
                            isError = unitTextStateError.value.first,
                            onItemSelected = { index: Int, _: String ->
                                if (index != 0) {
                                    // Index 0 is never stored, so choosing it keeps the previous
                                    // selection and skips onUnitSelected. onValidateUnit still
                                    // runs afterwards. For example, picking index 2 sets the index
                                    // to 2, stores unitsStringsList[2] as the text, calls
                                    // onUnitSelected and then validates.
                                    unitIndexState.value = index
                                    // If unitTextState is null, only the index is updated.
                                    unitTextState?.value = unitsStringsList[index]
                                    onUnitSelected()
                                }
                                onValidateUnit()
                            }
                        )
                    }
                    // Shows the message for the unit error Pair.
                    ErrorValidationText(unitTextStateError)
                    Spacer(Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    // Steps run in a fixed order. The unit is validated first, then
                    // setCalendarDates runs, and only then is the unit error flag read. The flag
                    // therefore reflects whatever onValidateUnit wrote synchronously. With no
                    // error, the date callback fires; otherwise onValidateUnit is called a second
                    // time and no date flow starts. The trailing Unit makes the lambda's type ()
                    // -> Unit so it can serve as a click handler.
                    val onDateClicked = {
                        onValidateUnit()
                        setCalendarDates()
                        if (!unitTextStateError.value.first)
                            onDateTriggerEvent()
                        else
                            onValidateUnit()

                        Unit
                    }
                    // The field can be typed into and also tapped, because the clickable modifier
                    // routes taps to onDateClicked.
                    SolidOutlinedTextField(
                        value = startDateTextState.value,
                        onValueChange = { it: String ->
                            startDateTextState.value = it
                            if (it.isNotEmpty()) {
                                // Any non-empty text clears the date error. Clearing the field to
                                // empty leaves the current error state as it was and does not
                                // raise a new one.
                                startDateTextStateError.value = Pair<Boolean, String>(false, "")
                            }
                            Unit
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = windowInfo.windowDimensions.verticalPadding,
                                end = windowInfo.windowDimensions.verticalPadding
                            )
                            .clickable(onClick = onDateClicked),
                        enabled = true,
                        readOnly = false,
                        label = stringResource(R.string.manage_users_end_date_dialog_choose_start_date),
                        placeholder = stringResource(R.string.manage_users_end_date_dialog_choose_start_date),
                        isError = startDateTextStateError.value.first,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedTextColor = PermitStatusColors.TextColor,
                            unfocusedTextColor = PermitStatusColors.TextColor,
                            disabledTextColor = PermitStatusColors.TextColor,
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = PermitStatusColors.FieldColor,
                            disabledContainerColor = PermitStatusColors.FieldColor,
                            cursorColor = PermitStatusColors.FieldColor,
                            errorCursorColor = PermitStatusColors.FieldColor,
                            focusedBorderColor = PermitStatusColors.FieldColor,
                            unfocusedBorderColor = PermitStatusColors.FieldColor,
                            disabledBorderColor = PermitStatusColors.FieldColor,
                            focusedLeadingIconColor = PermitStatusColors.TextColor,
                            unfocusedLeadingIconColor = PermitStatusColors.TextColor,
                            disabledLeadingIconColor = PermitStatusColors.HintColor,
                            focusedTrailingIconColor = PermitStatusColors.TextColor,
                            unfocusedTrailingIconColor = PermitStatusColors.TextColor,
                            disabledTrailingIconColor = PermitStatusColors.HintColor,
                            focusedLabelColor = PermitStatusColors.HintColor,
                            unfocusedLabelColor = PermitStatusColors.HintColor,
                            disabledLabelColor = PermitStatusColors.HintColor,
                            focusedPlaceholderColor = PermitStatusColors.HintColor,
                            unfocusedPlaceholderColor = PermitStatusColors.HintColor,
                            disabledPlaceholderColor = PermitStatusColors.HintColor
                        )
                    )
                    // Shows the message for the start date error Pair.
                    ErrorValidationText(startDateTextStateError)
                    Spacer(Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    // The visitor name is written straight into nameTextState on every keystroke.
                    SolidOutlinedTextField(
                        value = nameTextState.value,
                        onValueChange = { it: String ->
                            nameTextState.value = it
                            if (it.isNotEmpty()) {
                                // Works the same way as the date field. Non-empty input clears the
                                // name error, and empty input neither sets nor clears it.
                                nameTextStateError.value = Pair<Boolean, String>(false, "")
                            }
                            Unit
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = windowInfo.windowDimensions.verticalPadding,
                                end = windowInfo.windowDimensions.verticalPadding
                            ),
                        enabled = true,
                        label = stringResource(R.string.beach_pass_visitor_name),
                        placeholder = stringResource(R.string.beach_pass_visitor_name),
                        isError = nameTextStateError.value.first,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                onValidateName()
                                focusManager.clearFocus(false)
                            }
                        )
                    )
                    // Shows the message for the name error Pair.
                    ErrorValidationText(nameTextStateError)
                }

                // Ends the item lambda with an explicit Unit result.
                Unit
            }
        }
        // This column sits outside the LazyColumn, so it never scrolls away with the form.
        Column(
            Modifier.fillMaxWidth().padding()
        ) {
            Spacer(Modifier.padding(windowInfo.windowDimensions.verticalPadding))
            // The click runs no validator of its own, so any checks before proceeding must happen
            // inside onProceed. Focus is cleared and the keyboard hidden before onProceed runs, so
            // the screen is settled before the caller acts on the state.
            SolidOutlinedButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = windowInfo.windowDimensions.verticalPadding,
                        end = windowInfo.windowDimensions.verticalPadding
                    )
                    .align(Alignment.CenterHorizontally),
                text = stringResource(R.string.beach_pass_generate_pass),
                onClick = {
                    focusManager.clearFocus(false)
                    keyboardController?.hide()
                    onProceed()
                    Unit
                }
            )
            // Matches the spacer above the button, so the gap below the button equals the gap
            // above it.
            Spacer(Modifier.padding(windowInfo.windowDimensions.verticalPadding))
        }
    }

}
