/*
 * Renders a scrollable visit-confirmation form above a confirm button that stays in place, with
 * every value and action passed in by the caller. The form has a service dropdown, a date
 * dropdown, a time dropdown and a phone field. Selections are read from caller-owned index states,
 * where index 0 is treated as nothing chosen. Choices and checks are sent back through the
 * callbacks. The date menu will not open until a service is chosen, and the time menu needs both a
 * service and a date. Each error state is a Pair: its Boolean drives the field's error styling,
 * and ErrorValidationText below the field shows it.
 */
package com.garnolio.fenrilin.presentation.ui.obvefen.confirmation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import com.garnolio.fenrilin.domain.obvefen.ServiceObveFenItem
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.dropdown.DefaultDropdownMenu
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.presentation.components.textfield.SolidOutlinedTextField
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

/**
 * Apart from the phone text and its error, which the phone field's handler writes, the view never
 * writes the states it is given. Its only effect on the other states and errors is through the
 * callbacks, so it recomposes when the caller updates them.
 */
@Composable
fun ConfirmationView(
    branchName: String,
    serviceSelectedIndex: MutableIntState,
    servicesList: State<List<ServiceObveFenItem>>,
    preferredDateSelectedIndex: MutableIntState,
    preferredTimeSelectedIndex: MutableIntState,
    serviceTimeSlots:MutableState<List<String>>,
    phoneTextState:MutableState<String>,
    availableDeliveryDatesFormatted:MutableState<List<String>>,
    serviceTextStateError:MutableState<Pair<Boolean,String>>,
    preferredDateStateError:MutableState<Pair<Boolean,String>>,
    preferredTimeStateError:MutableState<Pair<Boolean,String>>,
    phoneTextStateError:MutableState<Pair<Boolean,String>>,
    onServiceSelected:(Int)->Unit,
    onDateSelect:(Int)->Unit,
    onTimeSelect:(Int)-> Unit,
    onValidateService:() -> Unit,
    onValidateDay:() -> Unit,
    onValidateTime:() -> Unit,
    validatePhone:() -> Unit,
    confirm:() -> Unit,

) {

    // The focus manager is read here, during composition, because the keyboard onDone lambda below
    // runs outside composition and cannot read composition locals.
    val focusManager = LocalFocusManager.current

    // The window dimensions come into scope here, so every horizontalSpacing below scales with the
    // window. For example, the outer side padding is 1.5 times that spacing.
    with(rememberWindowInfo().windowDimensions) {
            // The LazyColumn gets weight(1f), so it takes all height left after the button column.
            // The confirm button therefore stays at the bottom while the form scrolls.
            Column (
                modifier = Modifier
                    .padding(start = horizontalSpacing * 1.5f, end = horizontalSpacing * 1.5f)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top
            ) {
                //Main column items
                LazyColumn(
                    modifier = Modifier.fillMaxSize().weight(1f), // flexible main content
                ) {
                    // The whole form is a single item. The LazyColumn gives scrolling here, not
                    // per-row recycling.
                    item {
                        //Main column items
                        Column(
                            modifier = Modifier
                                .fillMaxWidth(),
                        ) {
                            // Padding on an empty Spacer adds to every side, so padding of 2 times
                            // horizontalSpacing gives a gap 4 times horizontalSpacing tall.
                            Spacer(modifier = Modifier.padding(horizontalSpacing * 2))

                            //ObveFen branch name
                            Body3Text(
                                modifier = Modifier
                                    .align(Alignment.Start)
                                    .padding(start = horizontalSpacing, end = horizontalSpacing),
                                text = stringResource(R.string.obvefen_btanch_name),
                                color = PermitStatusColors.textColor,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Center
                            )

                            // Shows the passed branch name in bold under its label. It is display
                            // only and not tied to any state.
                            Body2Text(
                                modifier = Modifier
                                    .align(Alignment.Start)
                                    .padding(start = horizontalSpacing, end = horizontalSpacing),
                                text = branchName,
                                color = PermitStatusColors.textColor,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )

                            Spacer(modifier = Modifier.height(horizontalSpacing))

                            // Service names are mapped from servicesList in order, so a dropdown
                            // index matches a list position. Picking index 0 is not forwarded, but
                            // validation still runs, so the caller can flag the empty choice.
                            DefaultDropdownMenu(
                                modifier = Modifier,
                                label = stringResource(id = R.string.obvefen_servicetype),
                                items = servicesList.value.map { it.name },
                                selectedIndex = serviceSelectedIndex.intValue,
                                isError = serviceTextStateError.value.first,
                                textStyle = TextStyle(color = Color.Black, textAlign = TextAlign.Start),
                                onItemSelected = { index, _ ->
                                    if (index != 0) {
                                        onServiceSelected(index)
                                    }
                                    onValidateService()
                                }
                            )

                            // Reads serviceTextStateError and shows the error under the service
                            // dropdown.
                            ErrorValidationText(errorState = serviceTextStateError)

                            Spacer(modifier = Modifier.height(horizontalSpacing))

                            //Required date
                            DefaultDropdownMenu(
                                modifier = Modifier,
                                label = stringResource(id = R.string.choose_date),
                                items = availableDeliveryDatesFormatted.value,
                                selectedIndex = preferredDateSelectedIndex.intValue,
                                isError = preferredDateStateError.value.first,
                                textStyle = TextStyle(color = PermitStatusColors.fieldTextColor, textAlign = TextAlign.Start),
                                onItemSelected = { index, _ ->
                                    onDateSelect(index)
                                    onValidateDay()
                                },
                                // Dates can only be opened once a service is chosen
                                canExpand = {
                                    if (serviceSelectedIndex.intValue == 0) {
                                        // If the date menu is tapped before a service is chosen,
                                        // this triggers service validation so the service error
                                        // appears. Returning false then keeps the date menu shut.
                                        onValidateService()
                                        false
                                    } else {
                                        // With a service chosen, the menu opens only if there are
                                        // dates to show. An empty list keeps it closed without
                                        // raising an error.
                                        availableDeliveryDatesFormatted.value.isNotEmpty()
                                    }
                                }
                            )

                            // Shows the date error that onValidateDay and the expand checks
                            // produce.
                            ErrorValidationText(errorState = preferredDateStateError)

                            Spacer(modifier = Modifier.height(horizontalSpacing))

                            //Required time
                            DefaultDropdownMenu(
                                modifier = Modifier,
                                label = stringResource(id = R.string.select_time_placeholder),
                                items = serviceTimeSlots.value,
                                selectedIndex = preferredTimeSelectedIndex.intValue,
                                isError = preferredTimeStateError.value.first,
                                textStyle = TextStyle(color = PermitStatusColors.fieldTextColor, textAlign = TextAlign.Start),
                                onItemSelected = { index, _ ->
                                    if (index != 0) {
                                        // As with the service, index 0 is not passed on, but
                                        // onValidateTime runs for every pick.
                                        onTimeSelect(index)
                                    }
                                    onValidateTime()
                                },
                                // Times can only be opened once both a service and a date are chosen
                                canExpand = {
                                    var hasMissingSelection = false
                                    if (serviceSelectedIndex.intValue == 0) {
                                        // Both checks run independently rather than returning
                                        // early, so a tap with neither value chosen flags the
                                        // service and the date together. For example, service 2
                                        // with date 0 calls only onValidateDay and returns false.
                                        onValidateService()
                                        hasMissingSelection = true
                                    }
                                    if (preferredDateSelectedIndex.intValue == 0) {
                                        onValidateDay()
                                        hasMissingSelection = true
                                    }
                                    !(serviceTimeSlots.value.isEmpty() || hasMissingSelection)
                                }
                            )
                            // Shows the time error below its dropdown.
                            ErrorValidationText(errorState = preferredTimeStateError)

                            // Unlike the height spacers around it, this padded Spacer is twice
                            // horizontalSpacing tall, because padding counts on top and bottom.
                            Spacer(modifier = Modifier.padding(horizontalSpacing))

                            //Phone Number Validation
                            SolidOutlinedTextField(
                                value = phoneTextState.value,
                                onValueChange = {
                                    phoneTextState.value = it
                                    if (it.isNotEmpty()) {
                                        // Any non-empty input clears the phone error at once.
                                        // Emptying the field sets no error; that waits for
                                        // validatePhone.
                                        phoneTextStateError.value =
                                            Pair(first = false, second = "")
                                    }
                                },
                                modifier = Modifier.fillMaxWidth(),
                                label = stringResource(R.string.register_owner_phone_placeholder),
                                placeholder = stringResource(R.string.register_owner_phone_placeholder),
                                isError = phoneTextStateError.value.first,
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Phone,
                                    imeAction = ImeAction.Done
                                ),
                                keyboardActions = KeyboardActions(
                                    onDone = {
                                        validatePhone()
                                        if (!phoneTextStateError.value.first) {
                                            // The error is read right after validatePhone returns,
                                            // so only a result written during that call decides
                                            // whether focus moves. clearFocus then runs in every
                                            // case.
                                            focusManager.moveFocus(FocusDirection.Next)
                                        }
                                        focusManager.clearFocus()
                                    }
                                ),
                                singleLine = true,
                            )
                            // Phone error line. It is cleared by typing and set only through
                            // validatePhone.
                            ErrorValidationText(errorState = phoneTextStateError)
                        }
                    }
                }
                // This column sits outside the LazyColumn, so it never scrolls. Its own side
                // padding adds to the outer 1.5 times spacing, insetting the button by 2.5 times
                // in all.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = horizontalSpacing, end = horizontalSpacing)
                ) {
                    // Equal spacers above and below keep the button a fixed distance from the form
                    // and the screen edge.
                    Spacer(modifier = Modifier.height(horizontalSpacing))
                    // The button calls confirm with no checks of its own, so any final validation
                    // of the selections and phone has to happen in the caller's confirm.
                    SolidOutlinedButton(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        text = stringResource(id = R.string.confirm_visit),
                        onClick ={
                            confirm()
                        }
                    )
                    Spacer(modifier = Modifier.height(horizontalSpacing))
                }
            }
        }
    }
