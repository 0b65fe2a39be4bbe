/*
 * Renders one step of a registration form as a single Compose column: a header image, a progress
 * view, a title, a block of text fields, a gender picker, a terms panel and a submit button. Every
 * field reads and writes MutableState objects passed in by the caller, so the caller holds the
 * form values and their error pairs, and this class only edits them and fires the given callbacks.
 * Each error state is a Pair whose first value is the error flag and whose second is the message.
 * firstNameFlagState works as a switch for the whole form: while it is true, edits revalidate live
 * and Next moves focus only when the current field has no error.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.garnolio.fenrilin.domain.authentication.CommunityDetails
import com.garnolio.fenrilin.presentation.components.RegisterProgressView
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.card.RoundedDashedContainer
import com.garnolio.fenrilin.presentation.components.picker.GenderPicker
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.presentation.components.textfield.CountryPickerOutlinedTextField
import com.garnolio.fenrilin.presentation.components.textfield.SolidOutlinedTextField
import com.garnolio.fenrilin.presentation.components.textfield.SolidPasswordOutlinedTextField
import com.garnolio.fenrilin.utils.Language
import com.garnolio.marsaBaghush.R
import network.Resource
import ui.theme.PermitStatusColors.FieldColor
import ui.theme.PermitStatusColors.HintColor
import ui.theme.PermitStatusColors.TextColor
import windowsize.WindowInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Holds no state of its own; every value comes from the caller. Which state backs which field is
 * decided only by where it is passed inside invoke. For example, dateOfBirthState backs the field
 * labelled with the first-name placeholder, so when changing a field, follow the state it receives
 * rather than its name.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class OwnerInfoContent(
    private val windowInfo: WindowInfo,
    private val firstNameState: MutableState<String>,
    private val firstNameFlagState: MutableState<Boolean>,
    private val firstNameErrorState: MutableState<Pair<Boolean, String>>,
    private val onFirstNameConfirm: () -> Unit,
    private val lastNameState: MutableState<Pair<Boolean, String>>,
    private val lastNameValueState: MutableState<String>,
    private val lastNameErrorState: MutableState<Pair<Boolean, String>>,
    private val emailState: MutableState<String>,
    private val emailErrorState: MutableState<Pair<Boolean, String>>,
    private val confirmEmailValueState: MutableState<String>,
    private val phoneValueState: MutableState<String>,
    private val phoneErrorState: MutableState<Pair<Boolean, String>>,
    private val countryState: MutableState<String>,
    private val countryErrorState: MutableState<Pair<Boolean, String>>,
    private val onCountryClick: () -> Unit,
    private val passwordValidState: MutableState<Boolean>,
    private val passwordState: MutableState<String>,
    private val passwordErrorState: MutableState<Pair<Boolean, String>>,
    private val confirmPasswordValidState: MutableState<Boolean>,
    private val confirmPasswordErrorState: MutableState<Pair<Boolean, String>>,
    private val onPasswordConfirm: () -> Unit,
    private val keyboardController: SoftwareKeyboardController?,
    private val genderErrorState: MutableState<Pair<Boolean, String>>,
    private val genderState: MutableState<String>,
    private val onGenderClick: () -> Unit,
    private val dateOfBirthState: MutableState<String>,
    private val dateOfBirthErrorState: MutableState<Pair<Boolean, String>>,
    private val onDateOfBirthClick: () -> Unit,
    private val focusManager: FocusManager,
    private val dateOfBirthValidationState: MutableState<String>,
    private val dateValidationState: MutableState<Pair<Boolean, String>>,
    private val onLastNameAction: () -> Unit,
    private val onEmailAction: () -> Unit,
    private val onConfirmEmailAction: () -> Unit,
    private val onPhoneAction: () -> Unit,
    private val calendar: Calendar,
    private val fragmentManager: FragmentManager,
    private val minDate: Date,
    private val maxDate: Date,
    private val onCountryConfirm: () -> Unit,
    private val onSubmit: () -> Unit,
    private val languageState: MutableState<Language>,
    private val communityDetailsState: MutableState<Resource<CommunityDetails>?>,
    private val uriHandler: UriHandler,
    private val onSuccess: () -> Unit,
) {

    // Lays out all pieces top to bottom in a full-size Column. Pressing Next calls
    // FocusDirection.Down, which moves focus to the field below, so reordering the text fields
    // also changes keyboard navigation.
    @Composable
    fun invoke(item: LazyItemScope) {
        // Every gap and side margin below is a multiple of this one medium spacing value, so
        // changing it rescales the whole layout evenly.
        val spacing = windowInfo.spacing.medium
        Column(modifier = Modifier.fillMaxSize()) {
            // The image is two thirds of the screen width, for example 240 when screenWidth is
            // 360, and FillWidth scales its height to keep the picture's aspect ratio.
            Image(
                painter = painterResource(id = R.drawable.hello),
                contentDescription = "Welcome logo",
                modifier = Modifier
                    .width(windowInfo.screenWidth / 1.5f)
                    .align(Alignment.CenterHorizontally),
                contentScale = ContentScale.FillWidth
            )
            // Padding on an empty Spacer applies to all four sides, so its height is twice the
            // padding. With spacing at 8.dp, this padding of spacing * 2 leaves a 32.dp vertical
            // gap.
            Spacer(modifier = Modifier.padding(spacing * 2))
            RegisterProgressView(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                progress = 2
            )
            Spacer(modifier = Modifier.padding(spacing * 2))

            Body1Text(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = stringResource(id = R.string.register_owner_info_title),
                color = TextColor,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.padding(spacing * 2))

            // The two fields share the row equally through weight(1f). Their inner paddings of
            // half a spacing each add up to one full spacing between them, which matches the outer
            // margins: with spacing 16, the margins are 16 and the gap is 8 + 8 = 16.
            Row(modifier = Modifier.fillMaxWidth()) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .weight(1f)
                        .padding(start = spacing, end = spacing / 2)
                ) {
                    // Backed by dateOfBirthState and labelled with the first-name placeholder.
                    // Typing only updates dateOfBirthErrorState while firstNameFlagState is true,
                    // and then sets the flag to whether the text is blank: "" or "  " gives true,
                    // while "Ann" gives false.
                    SolidOutlinedTextField(
                        value = dateOfBirthState.value,
                        onValueChange = {
                            dateOfBirthState.value = it
                            if (firstNameFlagState.value) {
                                dateOfBirthErrorState.value = Pair(it.isBlank(), dateOfBirthErrorState.value.second)
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = stringResource(id = R.string.register_owner_first_name_placeholder),
                        label = stringResource(id = R.string.register_owner_first_name_placeholder),
                        isError = dateOfBirthErrorState.value.first,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
                        keyboardActions = KeyboardActions(onNext = {
                            onDateOfBirthClick()
                            if (!firstNameFlagState.value || !dateOfBirthErrorState.value.first) {
                                // Next calls onDateOfBirthClick before it reads
                                // dateOfBirthErrorState, so any change that callback makes decides
                                // whether focus moves. With the switch on and the error set, focus
                                // stays on this field.
                                focusManager.moveFocus(FocusDirection.Down)
                            }
                        }),
                        singleLine = true
                    )
                    ErrorValidationText(dateOfBirthErrorState)
                }
                // Right-hand field, backed by dateOfBirthValidationState and labelled with the
                // last-name placeholder. It applies the same blank check as the left field but
                // writes the result into dateValidationState. Its Next key calls onLastNameAction
                // before the same focus test.
                Column(
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .weight(1f)
                        .padding(start = spacing / 2, end = spacing)
                ) {
                    SolidOutlinedTextField(
                        value = dateOfBirthValidationState.value,
                        onValueChange = {
                            dateOfBirthValidationState.value = it
                            if (firstNameFlagState.value) {
                                dateValidationState.value = Pair(it.isBlank(), dateValidationState.value.second)
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = stringResource(id = R.string.register_owner_last_name_placeholder),
                        label = stringResource(id = R.string.register_owner_last_name_placeholder),
                        isError = dateValidationState.value.first,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
                        keyboardActions = KeyboardActions(onNext = {
                            onLastNameAction()
                            if (!firstNameFlagState.value || !dateValidationState.value.first) {
                                focusManager.moveFocus(FocusDirection.Down)
                            }
                        }),
                        singleLine = true
                    )
                    ErrorValidationText(dateValidationState)
                }
            }
            Spacer(modifier = Modifier.padding(spacing))

            // Backed by firstNameState, with an email keyboard. Its error outline shows only when
            // both the firstNameErrorState and lastNameState flags are set, while the message
            // below follows firstNameErrorState alone.
            SolidOutlinedTextField(
                value = firstNameState.value,
                onValueChange = {
                    firstNameState.value = it
                    if (firstNameFlagState.value || firstNameErrorState.value.first) {
                        // onFirstNameConfirm runs on every keystroke while the switch is on. It
                        // also runs with the switch off whenever an error is already shown, so a
                        // displayed error is rechecked as the user types and can clear.
                        onFirstNameConfirm()
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = spacing, end = spacing),
                placeholder = stringResource(id = R.string.register_owner_email_placeholder),
                label = stringResource(id = R.string.register_owner_email_placeholder),
                isError = firstNameErrorState.value.first && lastNameState.value.first,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = {
                    onEmailAction()
                    if (!firstNameFlagState.value || !firstNameErrorState.value.first) {
                        // Focus moves unless the switch is on and firstNameErrorState is flagged.
                        // onEmailAction runs first, so the state it leaves behind is what gets
                        // tested.
                        focusManager.moveFocus(FocusDirection.Down)
                    }
                }),
                singleLine = true
            )
            ErrorValidationText(firstNameErrorState)
            Spacer(modifier = Modifier.padding(spacing))

            // Backed by lastNameValueState. Its edits call the same onFirstNameConfirm, so one
            // callback rechecks both email-keyboard fields. Its outline needs both
            // lastNameErrorState and lastNameState to be flagged.
            SolidOutlinedTextField(
                value = lastNameValueState.value,
                onValueChange = {
                    lastNameValueState.value = it
                    if (firstNameFlagState.value || lastNameErrorState.value.first) {
                        onFirstNameConfirm()
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = spacing, end = spacing),
                placeholder = stringResource(id = R.string.register_owner_confirm_email_placeholder),
                label = stringResource(id = R.string.register_owner_confirm_email_placeholder),
                isError = lastNameErrorState.value.first && lastNameState.value.first,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = {
                    onConfirmEmailAction()
                    if (!firstNameFlagState.value || (!lastNameErrorState.value.first && !lastNameState.value.first)) {
                        // With the switch on, focus moves only when both lastNameErrorState and
                        // lastNameState are clear. Either flag alone therefore holds focus here,
                        // even though the outline needs both.
                        focusManager.moveFocus(FocusDirection.Down)
                    }
                }),
                singleLine = true
            )
            // Two separate messages can appear under this field, first from lastNameErrorState and
            // then from lastNameState.
            ErrorValidationText(lastNameErrorState)
            ErrorValidationText(lastNameState)
            Spacer(modifier = Modifier.padding(spacing))

            // Backed by emailState, with a phone keyboard and the phone placeholder. The picked
            // country code is written separately into confirmEmailValueState through
            // onCountryCodeChange; it never becomes part of the field text.
            CountryPickerOutlinedTextField(
                value = emailState.value,
                onValueChange = {
                    emailState.value = it
                    if (firstNameFlagState.value) {
                        // Uses the same blank-only live check as the top row: with the switch on,
                        // an empty value sets emailErrorState's flag and any text clears it.
                        emailErrorState.value = Pair(it.isBlank(), emailErrorState.value.second)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = spacing, end = spacing),
                placeholder = stringResource(id = R.string.register_owner_phone_placeholder),
                label = stringResource(id = R.string.register_owner_phone_placeholder),
                isError = emailErrorState.value.first,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = {
                    onPhoneAction()
                    if (!firstNameFlagState.value || !emailErrorState.value.first) {
                        focusManager.moveFocus(FocusDirection.Down)
                    }
                }),
                singleLine = true,
                onCountryCodeChange = { confirmEmailValueState.value = it }
            )
            ErrorValidationText(emailErrorState)
            Spacer(modifier = Modifier.padding(spacing))

            // The date of birth field is disabled and opens a date picker when clicked
            SolidOutlinedTextField(
                value = phoneValueState.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = spacing, end = spacing)
                    .clickable {
                        // Limits the picker's browsable range to the months from minDate to
                        // maxDate, which are passed as epoch milliseconds.
                        val constraints = CalendarConstraints.Builder()
                            .setStart(minDate.time)
                            .setEnd(maxDate.time)
                            .build()
                        // The picker opens on the date currently held in calendar, so reopening it
                        // shows the last confirmed choice.
                        val datePicker = MaterialDatePicker.Builder.datePicker()
                            .setCalendarConstraints(constraints)
                            .setSelection(calendar.timeInMillis)
                            .build()
                        // Runs only when the user confirms a date. Cancelling leaves calendar,
                        // phoneValueState and phoneErrorState unchanged.
                        datePicker.addOnPositiveButtonClickListener { selection ->
                            calendar.timeInMillis = selection
                            // MaterialDatePicker returns the chosen day as UTC midnight in
                            // milliseconds, so formatting in UTC keeps that same day in any device
                            // time zone. A selection of 0 becomes "01/01/1970", whereas a zone
                            // west of UTC would have shown "31/12/1969".
                            phoneValueState.value =
                                SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                                    .apply { timeZone = TimeZone.getTimeZone("UTC") }
                                    .format(calendar.time)
                            // Picking a date can only clear the error flag, and only while the
                            // switch is on; the message text is kept.
                            if (firstNameFlagState.value) {
                                phoneErrorState.value = Pair(false, phoneErrorState.value.second)
                            }
                        }
                        // Each click builds a fresh picker from the current bounds and calendar,
                        // then shows it as a dialog on the given fragmentManager.
                        datePicker.show(fragmentManager, null)
                    },
                enabled = false,
                placeholder = stringResource(id = R.string.register_owner_date_of_birth_placeholder),
                label = stringResource(id = R.string.register_owner_date_of_birth_placeholder),
                isError = phoneErrorState.value.first,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = {
                    onCountryConfirm()
                    if (!firstNameFlagState.value || !phoneErrorState.value.first) {
                        focusManager.moveFocus(FocusDirection.Down)
                    }
                }),
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = TextColor,
                    unfocusedTextColor = TextColor,
                    disabledTextColor = TextColor,
                    focusedContainerColor = FieldColor,
                    unfocusedContainerColor = FieldColor,
                    disabledContainerColor = FieldColor,
                    errorContainerColor = FieldColor,
                    focusedBorderColor = FieldColor,
                    unfocusedBorderColor = FieldColor,
                    disabledBorderColor = FieldColor,
                    focusedLabelColor = TextColor,
                    unfocusedLabelColor = TextColor,
                    disabledLabelColor = HintColor,
                    focusedPlaceholderColor = TextColor,
                    unfocusedPlaceholderColor = TextColor,
                    disabledPlaceholderColor = HintColor,
                    focusedLeadingIconColor = HintColor,
                    unfocusedLeadingIconColor = HintColor,
                    disabledLeadingIconColor = HintColor,
                    focusedTrailingIconColor = HintColor,
                    unfocusedTrailingIconColor = HintColor,
                    disabledTrailingIconColor = HintColor
                ),
                onValueChange = {
                    phoneValueState.value = it
                    if (firstNameFlagState.value) {
                        phoneErrorState.value = Pair(it.isBlank(), phoneErrorState.value.second)
                    }
                }
            )
            ErrorValidationText(phoneErrorState)
            Spacer(modifier = Modifier.padding(spacing))

            // First password field, backed by countryState, with its visibility toggled through
            // passwordValidState. Edits call onCountryClick when the switch is on or an error is
            // shown. Its Next key calls onSubmit before testing countryErrorState.
            SolidPasswordOutlinedTextField(
                value = countryState.value,
                onValueChange = {
                    countryState.value = it
                    if (firstNameFlagState.value || countryErrorState.value.first) {
                        onCountryClick()
                    }
                },
                passwordVisibility = passwordValidState,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = spacing, end = spacing),
                placeholder = stringResource(id = R.string.register_owner_password_placeholder),
                label = stringResource(id = R.string.register_owner_password_placeholder),
                isError = countryErrorState.value.first,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = {
                    onSubmit()
                    if (!firstNameFlagState.value || !countryErrorState.value.first) {
                        focusManager.moveFocus(FocusDirection.Down)
                    }
                }),
                singleLine = true
            )
            ErrorValidationText(countryErrorState)
            Spacer(modifier = Modifier.padding(spacing))

            // Second password field, backed by passwordState, with its own visibility state,
            // confirmPasswordValidState. Its edits also call onCountryClick, so one callback
            // rechecks both password fields. The outline shows only when both passwordErrorState
            // and confirmPasswordErrorState are flagged.
            SolidPasswordOutlinedTextField(
                value = passwordState.value,
                onValueChange = {
                    passwordState.value = it
                    if (firstNameFlagState.value || passwordErrorState.value.first) {
                        onCountryClick()
                    }
                },
                passwordVisibility = confirmPasswordValidState,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = spacing, end = spacing),
                placeholder = stringResource(id = R.string.register_owner_confirm_password_placeholder),
                label = stringResource(id = R.string.register_owner_confirm_password_placeholder),
                isError = passwordErrorState.value.first && confirmPasswordErrorState.value.first,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = {
                    onPasswordConfirm()
                    if (!firstNameFlagState.value ||
                        (!passwordErrorState.value.first && !confirmPasswordErrorState.value.first)
                    ) {
                        // As the last text field, Next hides the keyboard instead of moving focus.
                        // With the switch on, the keyboard stays open while either password error
                        // flag is set. If keyboardController is null, nothing happens.
                        keyboardController?.hide()
                    }
                }),
                singleLine = true
            )
            // The messages from both password error states are listed here, one under the other.
            ErrorValidationText(passwordErrorState)
            ErrorValidationText(confirmPasswordErrorState)
            Spacer(modifier = Modifier.padding(spacing))

            // The gender label turns the theme's error color while genderErrorState is flagged,
            // because GenderPicker is given no error state of its own.
            Body1Text(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = spacing * 2, end = spacing * 2),
                text = stringResource(id = R.string.register_owner_gender_placeholder),
                color = if (genderErrorState.value.first) MaterialTheme.colors.error else TextColor,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start
            )
            Spacer(modifier = Modifier.padding(spacing * 2))
            GenderPicker(
                Modifier.padding(start = spacing, end = spacing),
                genderState.value
            ) {
                // The new choice is stored before onGenderClick runs, so the callback reads the
                // updated genderState.
                genderState.value = it
                onGenderClick()
            }
            ErrorValidationText(genderErrorState)
            Spacer(modifier = Modifier.padding(spacing * 2))

            RoundedDashedContainer(
                modifier = Modifier
                    .padding(start = spacing, end = spacing)
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // Passes languageState, communityDetailsState and uriHandler through unchanged to
                // CyraVexTermsText inside the dashed panel.
                CyraVexTermsText(windowInfo, languageState, communityDetailsState, uriHandler)
            }
            Spacer(modifier = Modifier.padding(spacing * 2))

            // Tapping submit clears focus and hides the keyboard before calling onSuccess, so no
            // field keeps focus or the keyboard open while the callback runs. The button itself
            // checks none of the error states.
            SolidOutlinedButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = spacing, end = spacing)
                    .align(Alignment.CenterHorizontally),
                text = stringResource(id = R.string.submit_register),
                onClick = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                    onSuccess()
                }
            )
            // Leaves a trailing gap of twice spacing under the button, for example 32 with spacing
            // 16, because the Spacer's padding applies to both its top and bottom.
            Spacer(modifier = Modifier.padding(spacing))
        }
    }
}
