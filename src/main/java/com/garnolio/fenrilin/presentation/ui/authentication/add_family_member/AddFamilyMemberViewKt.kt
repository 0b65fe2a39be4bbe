/*
 * Renders a stateless Compose form for adding a family member: first name, last name, email and a
 * phone number with a country code, topped by a title and a skip link. All text and error state is
 * owned by the caller and passed in as MutableState, which the view both reads and writes. Editing
 * a field stores the text and, if it is non-empty, clears that field's error and the general
 * error. An IME Next or Done action calls the caller's validation callback and then reads the
 * error it set to decide whether to move on. The scrollable form sits above a bottom Add button
 * that stays in place.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.add_family_member

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.presentation.components.textfield.CountryPickerOutlinedTextField
import com.garnolio.fenrilin.presentation.components.textfield.SolidOutlinedTextField
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

/**
 * Each error Pair holds a flag and a message. The onNext and onDone callbacks must update the
 * matching error state before they return, because the view reads it immediately afterwards to
 * choose between advancing and staying.
 */
@Composable
fun AddFamilyMemberView(
    firstNameText: MutableState<String>,
    lastNameText: MutableState<String>,
    emailText: MutableState<String>,
    phoneText: MutableState<String>,
    generalError: MutableState<Boolean>,
    firstNameError: MutableState<Pair<Boolean, String>>,
    lastNameError: MutableState<Pair<Boolean, String>>,
    emailError: MutableState<Pair<Boolean, String>>,
    phoneError: MutableState<Pair<Boolean, String>>,
    onFirstNameNext: () -> Unit,
    onLastNameNext: () -> Unit,
    onEmailNext: () -> Unit,
    onPhoneDone: () -> Unit,
    onCountryCodeChange: (String) -> Unit,
    onSkipClick: () -> Unit,
    onAddMemberClick: () -> Unit
) {
    // Used to move focus forward after a field passes validation and to clear focus when Add is
    // pressed.
    val focusManager = LocalFocusManager.current
    // May be null, so every hide call is a safe call that simply does nothing without a
    // controller.
    val keyboard = LocalSoftwareKeyboardController.current
    // verticalPadding from here is the single spacing unit for the whole screen, used for vertical
    // and horizontal insets alike.
    val windowInfo = rememberWindowInfo()
    // The horizontal inset here adds to each field's own padding, so the fields sit two units in
    // from the screen edge.
    Column(modifier = Modifier.fillMaxSize().padding(start = windowInfo.windowDimensions.verticalPadding, end = windowInfo.windowDimensions.verticalPadding)) {
        // weight(1f) gives the list only the height left after the button column below is
        // measured, so the Add button stays on screen while the form scrolls.
        LazyColumn(modifier = Modifier.fillMaxSize().weight(1f)) {
            // The whole form is one item, so the list provides scrolling only and recycles
            // nothing.
            item {
                Column(modifier = Modifier.fillMaxSize()) {
                    // padding() on an empty Spacer applies to all four sides, giving a height of
                    // two units rather than one.
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                        val (skip, addMember) = createRefs()
                        // The skip link is tied to both the top and the bottom of the parent, so
                        // it is centred vertically within the header, two units in from the end
                        // edge.
                        Body2Text(
                            text = stringResource(R.string.skip),
                            modifier = Modifier.clickable{ onSkipClick() }.constrainAs(skip) {
                                top.linkTo(parent.top, margin = windowInfo.windowDimensions.verticalPadding*2)
                                bottom.linkTo(parent.bottom, margin = windowInfo.windowDimensions.verticalPadding*2)
                                end.linkTo(parent.end, margin = windowInfo.windowDimensions.verticalPadding*2)
                            },
                            maxLines = 3,
                            color = PermitStatusColors.LinkText,
                            fontWeight = FontWeight.SemiBold
                        )
                        // Tying the title to both start and end centres it horizontally between
                        // the two-unit margins, while its top anchor fixes the header's height.
                        Body2Text(
                            text = stringResource(R.string.add_family_members),
                            modifier = Modifier.padding(horizontal = 0.dp, vertical = 0.dp).constrainAs(addMember){
                                top.linkTo(parent.top, margin = windowInfo.windowDimensions.verticalPadding*2)
                                start.linkTo(parent.start, margin = windowInfo.windowDimensions.verticalPadding*2)
                                end.linkTo(parent.end, margin = windowInfo.windowDimensions.verticalPadding*2)
                            },
                            maxLines = 3,
                            color = PermitStatusColors.TitleText,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                    Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding))
                    // The two name columns share the row equally through weight(1f). Their outer
                    // sides get a full unit and their inner sides half a unit each, so the gap
                    // between the fields is also one unit.
                    Row(horizontalArrangement = Arrangement.Start) {
                        Column(modifier = Modifier
                            .fillMaxWidth(0.5f)
                            .weight(1f)
                            .padding(start = windowInfo.windowDimensions.verticalPadding,end = windowInfo.windowDimensions.verticalPadding / 2),
                        ) {
                            // Errors are cleared only by non-empty text, so erasing a field to
                            // empty leaves its current error as it is until the next validation.
                            // On Next, generalError copies this field's error flag. For example,
                            // if validation marks the field invalid, generalError becomes true and
                            // focus stays here; if it passes, focus moves to the last-name field.
                            SolidOutlinedTextField(
                                value = firstNameText.value,
                                onValueChange = {
                                    firstNameText.value = it
                                    if (it.isNotEmpty()) {
                                        // Any accepted edit on any field resets the shared general
                                        // error, even if other fields still hold errors.
                                        generalError.value = false
                                        firstNameError.value = Pair(false, "")
                                    }
                                },
                                modifier = Modifier.fillMaxWidth(),
                                label = stringResource(R.string.register_owner_first_name_placeholder),
                                placeholder = stringResource(R.string.register_owner_first_name_placeholder),
                                isError = firstNameError.value.first,
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
                                keyboardActions = KeyboardActions(onNext = {
                                    onFirstNameNext()
                                    generalError.value = firstNameError.value.first
                                    if (!firstNameError.value.first) focusManager.moveFocus(FocusDirection.Next)
                                }),
                                singleLine = true
                            )
                            // It sits in the same column as its field, so the message keeps the
                            // field's half width.
                            ErrorValidationText(firstNameError)
                        }
                        Column(modifier = Modifier
                            .fillMaxWidth(0.5f)
                            .weight(1f)
                            .padding(start = windowInfo.windowDimensions.verticalPadding / 2, end = windowInfo.windowDimensions.verticalPadding)
                        ){
                            // This follows the first-name pattern. A valid Next moves focus on to
                            // the email field below the row.
                            SolidOutlinedTextField(
                                value = lastNameText.value,
                                onValueChange = {
                                    lastNameText.value = it
                                    if (it.isNotEmpty()) {
                                        generalError.value = false
                                        lastNameError.value = Pair(false, "")
                                    }
                                },
                                modifier = Modifier.fillMaxWidth(),
                                label = stringResource(R.string.register_owner_last_name_placeholder),
                                placeholder = stringResource(R.string.register_owner_last_name_placeholder),
                                isError = lastNameError.value.first,
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
                                keyboardActions = KeyboardActions(onNext = {
                                    onLastNameNext()
                                    generalError.value = lastNameError.value.first
                                    if (!lastNameError.value.first) focusManager.moveFocus(FocusDirection.Next)
                                }),
                                singleLine = true
                            )
                            // This sits under the last-name field in the right-hand column.
                            ErrorValidationText(lastNameError)
                        }
                    }
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    // The email keyboard type changes only the on-screen keyboard. Checking the
                    // format is left to onEmailNext.
                    SolidOutlinedTextField(
                        value = emailText.value,
                        onValueChange = {
                            emailText.value = it
                            if (it.isNotEmpty()){
                                generalError.value = false
                                emailError.value = Pair(false, "")
                            }
                        },
                        modifier = Modifier.fillMaxWidth().padding(start = windowInfo.windowDimensions.verticalPadding,end = windowInfo.windowDimensions.verticalPadding),
                        label = stringResource(R.string.register_owner_email_placeholder),
                        placeholder = stringResource(R.string.register_owner_email_placeholder),
                        isError = emailError.value.first,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                        keyboardActions = KeyboardActions(onNext = {
                            onEmailNext()
                            generalError.value = emailError.value.first
                            if (!emailError.value.first) focusManager.moveFocus(FocusDirection.Next)
                        }),
                        singleLine = true
                    )
                    // This is placed outside any padded column, so it aligns with the screen inset
                    // rather than with the field's own padding.
                    ErrorValidationText(emailError)
                    // This Spacer is also two units tall, matching the one above the email field.
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    // Phone is the last field, so it uses Done, and a passing check hides the
                    // keyboard instead of moving focus. Country code changes go straight to the
                    // caller and do not touch phoneText or phoneError.
                    CountryPickerOutlinedTextField(
                        value = phoneText.value,
                        onValueChange = {
                            phoneText.value = it
                            if (it.isNotEmpty()){
                                generalError.value = false
                                // This has the same clearing rule as the other fields: only a
                                // non-empty value resets the phone error.
                                phoneError.value = Pair(false, "")
                            }
                        },
                        modifier = Modifier.fillMaxWidth().padding(start = windowInfo.windowDimensions.verticalPadding,end = windowInfo.windowDimensions.verticalPadding),
                        label = stringResource(R.string.register_owner_phone_placeholder),
                        placeholder = stringResource(R.string.register_owner_phone_placeholder),
                        isError = phoneError.value.first,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(onDone = {
                            onPhoneDone()
                            generalError.value = phoneError.value.first
                            if (!phoneError.value.first) keyboard?.hide()
                        }),
                        singleLine = true,
                        onCountryCodeChange = onCountryCodeChange
                    )
                    // This is the last element of the scrolling item, followed only by one unit of
                    // bottom space.
                    ErrorValidationText(phoneError)
                    Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding))
                }
            }
        }
        // This column is outside the LazyColumn, so it never scrolls. Its padding matches the
        // list's own horizontal inset.
        Column(modifier = Modifier.fillMaxWidth().padding(start = windowInfo.windowDimensions.verticalPadding, end = windowInfo.windowDimensions.verticalPadding)) {
            Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding))
            // Clearing focus and hiding the keyboard happen before onAddMemberClick runs, so
            // editing ends before the caller reads the values. clearFocus(false) is not forced, so
            // a focused element may keep focus. Unlike the keyboard actions, this path does not
            // touch generalError or any field error, leaving validation to the caller.
            SolidOutlinedButton(
                text = stringResource(R.string.add_member),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                onClick = {
                    focusManager.clearFocus(false)
                    keyboard?.hide()
                    onAddMemberClick()
                }
            )
            // This keeps one unit of space under the button, mirroring the Spacer above it.
            Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding))
        }
    }
}
