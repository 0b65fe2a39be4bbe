/*
 * Renders a form for creating a gate notification: a unit dropdown, a date field that opens a date
 * picker, a name field and a multi-line extra-details field. These sit in a scrollable area, with
 * a proceed button pinned below it. The caller owns every value and error flag as MutableState.
 * This composable writes user input into those states and clears an error once its input is
 * non-empty, but it never sets an error itself; that is left to onValidateUnit, onValidateName and
 * whatever onProceedClick does. The date picker opens only after unit validation reports no error,
 * so the unit must be chosen before a date can be picked.
 */
package com.garnolio.fenrilin.presentation.ui.gate_notification.create_notification

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.fragment.app.FragmentActivity
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.dropdown.UnitDropdownMenu
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.presentation.components.textfield.SolidOutlinedTextField
import com.garnolio.fenrilin.presentation.dialog.showDatePicker
import com.garnolio.marsaBaghush.R
import java.util.Calendar
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

/**
 * Each error state is a pair of (isError, message). first drives the red styling of its field, and
 * the whole pair goes to ErrorValidationText. activity must be non-null by the time the date field
 * is tapped, because it is unwrapped with !! there.
 */
@SuppressLint("NotConstructor")
@Composable
fun CreatePelvoToView(
    activity: FragmentActivity?,
    unitValueState: MutableState<String>,
    unitSelectedIndex: MutableState<Int>,
    unitsStringsList: ArrayList<String>,

    requestDateTextState: MutableState<String>,

    nameTextState: MutableState<String>,
    extraDetailsTextState: MutableState<String>,

    unitTextStateError: MutableState<Pair<Boolean, String>>,
    requestDateTextStateError: MutableState<Pair<Boolean, String>>,
    nameTextStateError: MutableState<Pair<Boolean, String>>,

    onValidateUnit: () -> Unit,
    onValidateName: () -> Unit,
    onProceedClick: () -> Unit
) {
    // Used to drop focus after the name field's Done action and before the proceed callback runs.
    val focusManager = LocalFocusManager.current
    // Nullable controller used to hide the soft keyboard from the extra-details Done action and
    // from the proceed button.
    val keyboardController = LocalSoftwareKeyboardController.current
    // verticalPadding from this object sets both the start/end insets of every field and the size
    // of every Spacer, and screenHeight sizes the extra-details box.
    val windowInfo = rememberWindowInfo()

    // Built on every recomposition and moved back one day, so it holds the current time minus 24
    // hours. Its time is passed as startDate each time the picker opens.
    val c = Calendar.getInstance()
    c.add(Calendar.DAY_OF_YEAR, -1)

    // The outer column splits the screen: the weighted list above takes whatever height the bottom
    // button column leaves, so the button stays on screen while the fields scroll.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = windowInfo.windowDimensions.verticalPadding,
                end = windowInfo.windowDimensions.verticalPadding
            ),
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f, true) with fill = true gives the list all remaining height after the
        // unweighted bottom column is measured. fillMaxSize alone would push the button off
        // screen.
        LazyColumn(modifier = Modifier
            .fillMaxSize()
            .weight(1f, true)) {
            // The whole form is one item, so the LazyColumn works only as a scroll container and
            // does not recycle the individual fields.
            item {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Spacers use padding on all sides, so each one takes up twice verticalPadding
                    // in height.
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))

                    // The menu shows the caller's selectedIndex and flags an error from
                    // unitTextStateError.first. It never writes to that error itself.
                    UnitDropdownMenu(
                        modifier = Modifier
                            .padding(
                                start = windowInfo.windowDimensions.verticalPadding,
                                end = windowInfo.windowDimensions.verticalPadding
                            ),
                        items = unitsStringsList,
                        selectedIndex = unitSelectedIndex.value,
                        isError = unitTextStateError.value.first,
                        onItemSelected = { index, _ ->
                        // Update selected index/value
                        if (index != 0) {
                            // Index 0 is never stored. Choosing it leaves the previous index and
                            // value in place but still runs onValidateUnit. Choosing index 2, for
                            // example, stores 2 and unitsStringsList[2]. The index and the string
                            // are always written together, so they stay in step.
                            unitSelectedIndex.value = index
                            unitValueState.value = unitsStringsList[index]
                        }
                        onValidateUnit()
                    })

                    // Shows the unit error message from the pair when validation has set one.
                    ErrorValidationText(unitTextStateError)

                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))

                    // The field itself is disabled; tapping it opens the date picker
                    SolidOutlinedTextField(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = windowInfo.windowDimensions.verticalPadding,
                                end = windowInfo.windowDimensions.verticalPadding
                            )
                            .clickable(onClick = {
                                onValidateUnit()
                                if (!unitTextStateError.value.first) {
                                    // Validation runs first, and the picker opens only if
                                    // unitTextStateError.first is false afterwards; otherwise
                                    // validation runs a second time. The callback stores whatever
                                    // date string comes back and clears the date error only for a
                                    // non-empty string, so an empty result leaves any earlier
                                    // error in place.
                                    showDatePicker(activity = activity!!, callback = { date ->
                                        requestDateTextState.value = date
                                        if (date.isNotEmpty()) requestDateTextStateError.value =
                                            false to ""
                                    }, startDate = c.time)
                                } else onValidateUnit()
                            }),
                        value = requestDateTextState.value,
                        onValueChange = { date ->
                            requestDateTextState.value = date
                            if (date.isNotEmpty()) requestDateTextStateError.value = false to ""
                        },
                        label = stringResource(id = R.string.gate_notifications_create_select_date),
                        placeholder = stringResource(id = R.string.gate_notifications_create_select_date),
                        isError = requestDateTextStateError.value.first,
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        enabled = false,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedLeadingIconColor = PermitStatusColors.H,
                            unfocusedLeadingIconColor = PermitStatusColors.H,
                            disabledLeadingIconColor = PermitStatusColors.H,
                            errorLeadingIconColor = Color.Transparent,
                            focusedContainerColor = PermitStatusColors.W,
                            unfocusedContainerColor = PermitStatusColors.W,
                            disabledContainerColor = PermitStatusColors.W,
                            errorContainerColor = PermitStatusColors.W,
                            cursorColor = PermitStatusColors.W,
                            errorCursorColor = PermitStatusColors.W,
                            focusedBorderColor = PermitStatusColors.H,
                            unfocusedBorderColor = PermitStatusColors.H,
                            disabledBorderColor = PermitStatusColors.J,
                            errorBorderColor = PermitStatusColors.H,
                            focusedLabelColor = PermitStatusColors.H,
                            unfocusedLabelColor = PermitStatusColors.H,
                            disabledLabelColor = PermitStatusColors.J,
                            errorLabelColor = PermitStatusColors.J,
                            focusedPlaceholderColor = PermitStatusColors.J,
                            unfocusedPlaceholderColor = PermitStatusColors.J,
                            disabledPlaceholderColor = PermitStatusColors.J,
                            errorPlaceholderColor = PermitStatusColors.J,
                        )
                    )

                    // Shows the date error. This composable only ever clears that error, so any
                    // message here comes from the caller.
                    ErrorValidationText(requestDateTextStateError)

                    // Gap between the date block and the name field.
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))

                    // Typing a non-empty name clears the name error, but deleting back to empty
                    // does not restore it. Only onValidateName, wired to the Done keyboard action
                    // here, or the caller can set it again.
                    SolidOutlinedTextField(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = windowInfo.windowDimensions.verticalPadding,
                                end = windowInfo.windowDimensions.verticalPadding
                            ),
                        value = nameTextState.value,
                        onValueChange = { name ->
                            nameTextState.value = name
                            if (name.isNotEmpty()) nameTextStateError.value = false to ""
                        },
                        label = stringResource(id = R.string.gate_notifications_create_provider),
                        placeholder = stringResource(id = R.string.gate_notifications_create_provider),
                        isError = nameTextStateError.value.first,
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                onValidateName()
                                focusManager.clearFocus() })
                    )

                    // Shows the name error message from its state pair.
                    ErrorValidationText(nameTextStateError)

                    // Gap between the name block and the extra-details field.
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))

                    // The extra-details field is optional: it has no error state or validation
                    // callback. Its height is a sixth of screenHeight, so with a screen height of
                    // 720 it is 120 tall, and it is not single-line, so text wraps inside that
                    // box.
                    SolidOutlinedTextField(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(windowInfo.screenHeight / 6)
                            .padding(
                                start = windowInfo.windowDimensions.verticalPadding,
                                end = windowInfo.windowDimensions.verticalPadding
                            ),
                        value = extraDetailsTextState.value,
                        onValueChange = { extraDetails -> extraDetailsTextState.value = extraDetails },
                        label = stringResource(id = R.string.gate_notifications_create_extra_details),
                        placeholder = stringResource(id = R.string.gate_notifications_create_extra_details),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(onDone = {
                            keyboardController!!.hide()
                        })
                    )
                }
            }
        }

        // This column lies outside the LazyColumn and so never scrolls. Its empty padding() call
        // adds no inset.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(),
            horizontalAlignment = Alignment.Start,
        ) {
            // Gap between the scrollable form and the button.
            Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))

            // The button is centred horizontally. On click it clears focus and hides the keyboard
            // before calling onProceedClick, so the keyboard is gone before the caller's proceed
            // logic runs.
            SolidOutlinedButton(
                modifier = Modifier
                    .padding(
                        start = windowInfo.windowDimensions.verticalPadding,
                        end = windowInfo.windowDimensions.verticalPadding
                    )
                    .align(Alignment.CenterHorizontally),
                text = stringResource(R.string.gate_notifications_create_notify_gate),
                onClick = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                    onProceedClick()
                }
            )

            // Trailing gap so the button does not touch the bottom edge of the screen.
            Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
        }

    }
}
