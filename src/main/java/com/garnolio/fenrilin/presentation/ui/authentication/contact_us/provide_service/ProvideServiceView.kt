/*
 * Shows a scrollable Compose form that collects a person's name, business type, professional
 * title, phone, email, location and free-text comments, with a submit button fixed below it. The
 * caller owns every piece of state: text values and error pairs arrive as MutableState objects,
 * and each validator is a lambda that is expected to update the matching error state. Each
 * validated field follows the same cycle. Typing non-empty text clears that field's error and the
 * shared generalError. Pressing the keyboard's Next action runs the field's validator, copies its
 * error flag into generalError, and moves focus on only if the field passed. The submit button
 * drops focus and the keyboard before calling proceedClick.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.contact_us.provide_service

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
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.presentation.components.textfield.SolidOutlinedTextField
import com.garnolio.marsaBaghush.R
import kotlin.Pair
import ui.theme.PermitStatusColors.TitleTextColor
import windowsize.rememberWindowInfo

/**
 * Each error state is a Pair whose first value is the error flag read by isError and generalError,
 * and whose second value is a message. A field is cleared by writing Pair(false, ""). The validate
 * lambdas take no arguments and return nothing, so a field's onNext handler learns the outcome
 * only by reading the error state again right after the call. A validator that does not write its
 * error state leaves focus movement decided by the previous flag.
 */
@Composable
fun ProvideServiceView(
    nameTextState: MutableState<String>,
    professionalTitleTextState: MutableState<String>,
    businessTypeTextState: MutableState<String>,
    phoneTextState: MutableState<String>,
    emailTextState: MutableState<String>,
    locationTextState: MutableState<String>,
    commentsTextState: MutableState<String>,
    generalError: MutableState<Boolean>,
    nameTextStateError: MutableState<Pair<Boolean, String>>,
    businessTypeTextStateError: MutableState<Pair<Boolean, String>>,
    professionalTitleTextStateError: MutableState<Pair<Boolean, String>>,
    phoneTextStateError: MutableState<Pair<Boolean, String>>,
    emailTextStateError: MutableState<Pair<Boolean, String>>,
    locationTextStateError: MutableState<Pair<Boolean, String>>,
    validateName: () -> Unit,
    validateBusinessType: () -> Unit,
    validateEmail: () -> Unit,
    validateProfessionalTitle: () -> Unit,
    validatePhone: () -> Unit,
    validateLocation: () -> Unit,
    proceedClick: () -> Unit
) {
    // Used by every onNext handler to step focus to the following field, and by the submit button
    // to clear focus entirely.
    val focusManager = LocalFocusManager.current
    // This can be null when no software keyboard controller is available, which is why the submit
    // handler calls hide through a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    val window = rememberWindowInfo()
    // Making windowDimensions the receiver lets its members be used unqualified; verticalPadding
    // here sizes every spacer and horizontal inset in the form.
    with(window.windowDimensions) {
        // The outer column splits the screen into the scrolling form and the button area beneath
        // it.
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // With weight 1f and fill = true, the list takes all height the button column leaves
            // over, so the button stays on screen while the fields scroll.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(
                        1f,
                        fill = true
                    )
            ) {
                // The whole form is one lazy item, so all fields are composed and laid out
                // together as a single unit rather than lazily one by one.
                item {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                    ) {
                        // Half of verticalPadding above and below the title; for example, 16.dp
                        // padding gives 8.dp on each side.
                        Spacer(modifier = Modifier.height(verticalPadding / 2))
                        Body1Text(
                            text = stringResource(id = R.string.contact_us_provide_service),
                            modifier = Modifier
                                .align(alignment = Alignment.CenterHorizontally),
                            color = TitleTextColor,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.height(verticalPadding / 2))
                        //name
                        run {
                            // Only non-empty input clears the errors, so deleting all text keeps
                            // whatever error flag was already set. Typing "A" stores "A", sets
                            // generalError to false and resets the name error to (false, ""). Any
                            // single field's edit clears generalError, even if other fields are
                            // still flagged.
                            SolidOutlinedTextField(
                                value = nameTextState.value,
                                onValueChange = {
                                    nameTextState.value = it
                                    if (it.isNotEmpty()) {
                                        generalError.value = false
                                        nameTextStateError.value = Pair(false, "")
                                    }
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = verticalPadding, end = verticalPadding),
                                label = stringResource(id = R.string.contact_us_name),
                                placeholder = stringResource(id = R.string.contact_us_name),
                                isError = nameTextStateError.value.first,
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Text,
                                    imeAction = ImeAction.Next
                                ),
                                keyboardActions = KeyboardActions(
                                    onNext = {
                                        validateName()
                                        generalError.value = nameTextStateError.value.first
                                        if (!nameTextStateError.value.first) {
                                            // Reached only when the validator left the flag false.
                                            // If validateName set the flag to true, generalError
                                            // becomes true as well and focus stays on this field
                                            // so the user can correct it.
                                            focusManager.moveFocus(FocusDirection.Next)
                                        }
                                    }
                                ),
                                singleLine = true
                            )
                            // Receives the state object itself rather than its value, so the text
                            // it draws follows whatever the name validator or onValueChange last
                            // wrote.
                            ErrorValidationText(nameTextStateError)
                            // padding on an empty Spacer adds verticalPadding on every side, so
                            // the gap below a field is twice verticalPadding tall; 16.dp gives
                            // 32.dp.
                            Spacer(modifier = Modifier.padding(verticalPadding))
                        }
                        //business type
                        run {
                            // Same clear-on-type and validate-on-Next cycle as the name field,
                            // bound to the business type states and validateBusinessType.
                            SolidOutlinedTextField(
                                value = businessTypeTextState.value,
                                onValueChange = {
                                    businessTypeTextState.value = it
                                    if (it.isNotEmpty()) {
                                        generalError.value = false
                                        businessTypeTextStateError.value =
                                            Pair(false, "")
                                    }
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = verticalPadding, end = verticalPadding),
                                label = stringResource(id = R.string.contact_us_business_type),
                                placeholder = stringResource(id = R.string.contact_us_business_type),
                                isError = businessTypeTextStateError.value.first,
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Text,
                                    imeAction = ImeAction.Next
                                ),
                                keyboardActions = KeyboardActions(
                                    onNext = {
                                        validateBusinessType()
                                        generalError.value = businessTypeTextStateError.value.first
                                        if (!businessTypeTextStateError.value.first) {
                                            // Advances only when validateBusinessType left the
                                            // business type flag false.
                                            focusManager.moveFocus(FocusDirection.Next)
                                        }
                                    }
                                ),
                                singleLine = true
                            )
                            ErrorValidationText(businessTypeTextStateError)
                            Spacer(modifier = Modifier.padding(verticalPadding))
                        }
                        //professional title
                        run {
                            // Visually this field comes after business type, although the
                            // parameter list declares the title state before the business type
                            // state.
                            SolidOutlinedTextField(
                                value = professionalTitleTextState.value,
                                onValueChange = {
                                    professionalTitleTextState.value = it
                                    if (it.isNotEmpty()) {
                                        generalError.value = false
                                        professionalTitleTextStateError.value =
                                            Pair(false, "")
                                    }
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = verticalPadding, end = verticalPadding),
                                label = stringResource(id = R.string.contact_us_title),
                                placeholder = stringResource(id = R.string.contact_us_title),
                                isError = professionalTitleTextStateError.value.first,
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Text,
                                    imeAction = ImeAction.Next
                                ),
                                keyboardActions = KeyboardActions(
                                    onNext = {
                                        validateProfessionalTitle()
                                        generalError.value = professionalTitleTextStateError.value.first
                                        if (!professionalTitleTextStateError.value.first) {
                                            // Advances only when validateProfessionalTitle left
                                            // the title flag false.
                                            focusManager.moveFocus(FocusDirection.Next)
                                        }
                                    }
                                ),
                                singleLine = true
                            )
                            ErrorValidationText(professionalTitleTextStateError)
                            Spacer(modifier = Modifier.padding(verticalPadding))
                        }
                        //phone
                        run {
                            // KeyboardType.Phone asks for a numeric-style keyboard, but any text
                            // typed or pasted is still stored unfiltered in phoneTextState.
                            SolidOutlinedTextField(
                                value = phoneTextState.value,
                                onValueChange = {
                                    phoneTextState.value = it
                                    if (it.isNotEmpty()) {
                                        generalError.value = false
                                        phoneTextStateError.value = Pair(false, "")
                                    }
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = verticalPadding, end = verticalPadding),
                                label = stringResource(id = R.string.contact_us_contact_number),
                                placeholder = stringResource(id = R.string.contact_us_contact_number),
                                isError = phoneTextStateError.value.first,
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Phone,
                                    imeAction = ImeAction.Next
                                ),
                                keyboardActions = KeyboardActions(
                                    onNext = {
                                        validatePhone()
                                        generalError.value = phoneTextStateError.value.first
                                        if (!phoneTextStateError.value.first) {
                                            // Advances only when validatePhone left the phone flag
                                            // false.
                                            focusManager.moveFocus(FocusDirection.Next)
                                        }
                                    }
                                ),
                                singleLine = true
                            )
                            ErrorValidationText(phoneTextStateError)
                            Spacer(modifier = Modifier.padding(verticalPadding))
                        }
                        //email
                        run {
                            // KeyboardType.Email requests an email-oriented keyboard. The label
                            // and placeholder reuse a string resource from the owner registration
                            // screen.
                            SolidOutlinedTextField(
                                value = emailTextState.value,
                                onValueChange = {
                                    emailTextState.value = it
                                    if (it.isNotEmpty()) {
                                        generalError.value = false
                                        emailTextStateError.value = Pair(false, "")
                                    }
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = verticalPadding, end = verticalPadding),
                                label = stringResource(id = R.string.register_owner_email_placeholder),
                                placeholder = stringResource(id = R.string.register_owner_email_placeholder),
                                isError = emailTextStateError.value.first,
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Email,
                                    imeAction = ImeAction.Next
                                ),
                                keyboardActions = KeyboardActions(
                                    onNext = {
                                        validateEmail()
                                        generalError.value = emailTextStateError.value.first
                                        if (!emailTextStateError.value.first) {
                                            // Advances only when validateEmail left the email flag
                                            // false.
                                            focusManager.moveFocus(FocusDirection.Next)
                                        }
                                    }
                                ),
                                singleLine = true
                            )
                            ErrorValidationText(emailTextStateError)
                            Spacer(modifier = Modifier.padding(verticalPadding))
                        }
                        //location
                        run {
                            // This is the last validated field. A successful Next here moves focus
                            // to the next focusable element, which in layout order is the comments
                            // field.
                            SolidOutlinedTextField(
                                value = locationTextState.value,
                                onValueChange = {
                                    locationTextState.value = it
                                    if (it.isNotEmpty()) {
                                        generalError.value = false
                                        locationTextStateError.value =
                                            Pair(false, "")
                                    }
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = verticalPadding, end = verticalPadding),
                                label = stringResource(id = R.string.contact_us_my_location),
                                placeholder = stringResource(id = R.string.contact_us_my_location),
                                isError = locationTextStateError.value.first,
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Text,
                                    imeAction = ImeAction.Next
                                ),
                                keyboardActions = KeyboardActions(
                                    onNext = {
                                        validateLocation()
                                        generalError.value = locationTextStateError.value.first
                                        if (!locationTextStateError.value.first) {
                                            // Advances only when validateLocation left the
                                            // location flag false.
                                            focusManager.moveFocus(FocusDirection.Next)
                                        }
                                    }
                                ),
                                singleLine = true
                            )
                            ErrorValidationText(locationTextStateError)
                            Spacer(modifier = Modifier.padding(verticalPadding))
                        }
                        //comments
                        run {
                            // Comments have no error state, validator or isError binding. Editing
                            // them never touches generalError, and empty comments are accepted.
                            // The field is multi-line with default keyboard options and actions,
                            // so no Next handler runs. Its height is one sixth of the screen
                            // height; a 720.dp screen gives 120.dp.
                            SolidOutlinedTextField(
                                value = commentsTextState.value,
                                onValueChange = {
                                    commentsTextState.value = it
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(window.screenHeight / 6)
                                    .padding(start = verticalPadding, end = verticalPadding),
                                label = stringResource(id = R.string.contact_us_comments),
                                placeholder = stringResource(id = R.string.contact_us_comments),
                                keyboardOptions = KeyboardOptions(),
                                keyboardActions = KeyboardActions(),
                                singleLine = false
                            )
                            // Uses height rather than padding, so the gap after the comments is
                            // one verticalPadding instead of the doubled gap below the other
                            // fields.
                            Spacer(modifier = Modifier.height(verticalPadding))
                        }
                    }
                }
            }

            // Sits outside the LazyColumn, so this column keeps its own height at the bottom of
            // the screen and never scrolls with the form.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = verticalPadding, end = verticalPadding)
            ) {
                Spacer(modifier = Modifier.height(verticalPadding))
                // The order matters: focus is cleared and the keyboard hidden before proceedClick
                // runs, so the soft keyboard does not stay over whatever proceedClick shows next.
                // This view runs no validators on submit; any check of the whole form happens
                // inside proceedClick.
                SolidOutlinedButton(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally),
                    text = stringResource(id = R.string.submit),
                    onClick = {
                        focusManager.clearFocus()
                        keyboardController?.hide()
                        proceedClick()
                    }
                )
                // Matches the spacer above the button, giving it equal space above and below.
                Spacer(modifier = Modifier.height(verticalPadding))
            }
        }

    }
}
