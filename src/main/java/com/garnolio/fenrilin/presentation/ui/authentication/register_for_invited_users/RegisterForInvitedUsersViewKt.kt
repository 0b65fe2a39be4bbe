/*
 * Renders a scrollable registration form for invited users and writes every edit straight into
 * MutableState holders owned by the caller, which reads them when proceedClick runs. Each error
 * state is a Pair: the Boolean switches the error look and the String is the message shown under
 * the field. Fields with a keyboard Next action run their validate callback, copy that field's
 * error flag into generalError, and move focus on only when the flag is false. Typing a non-empty
 * value clears that field's error and generalError, and each password edit also re-runs the match
 * check. The submit button clears focus and hides the keyboard before calling proceedClick.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_for_invited_users

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.card.RoundedDashedContainer
import com.garnolio.fenrilin.presentation.components.picker.GenderPicker
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.presentation.components.textfield.CountryPickerOutlinedTextField
import com.garnolio.fenrilin.presentation.components.textfield.SolidOutlinedTextField
import com.garnolio.fenrilin.presentation.components.textfield.SolidPasswordOutlinedTextField
import com.garnolio.fenrilin.presentation.dialog.showDatePicker
import com.garnolio.fenrilin.utils.Language
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

/**
 * Holds no state of its own: every value, visibility toggle and error pair is passed in and
 * mutated here. Each Next handler reads the field's error state on the line right after calling
 * its validate lambda, so the lambdas must update that state synchronously before returning.
 */
@Composable
fun RegisterForInvitedUsersView(
    activity: FragmentActivity,
    language: MutableState<Language>,
    firstNameTextState: MutableState<String>,
    lastNameTextState: MutableState<String>,
    emailTextState: MutableState<String>,
    countryCodeTextState: MutableState<String>,
    phoneTextState: MutableState<String>,
    birthdayTextState: MutableState<String>,
    passwordTextState: MutableState<String>,
    confirmPasswordTextState: MutableState<String>,
    passwordVisibility: MutableState<Boolean>,
    confirmPasswordVisibility: MutableState<Boolean>,
    genderTextState: MutableState<String>,
    generalError: MutableState<Boolean>,
    phoneTextStateError: MutableState<Pair<Boolean, String>>,
    birthdayTextStateError: MutableState<Pair<Boolean, String>>,
    passwordTextStateError: MutableState<Pair<Boolean, String>>,
    confirmPasswordTextStateError: MutableState<Pair<Boolean, String>>,
    passwordMatchTextStateError: MutableState<Pair<Boolean, String>>,
    genderStateError: MutableState<Pair<Boolean, String>>,

    validatePhone: () -> Unit,
    validateBirthday: () -> Unit,
    validatePassword: () -> Unit,
    validateConfirmPassword: () -> Unit,
    validatePasswordMatch: () -> Unit,
    validateGender: () -> Unit,
    proceedClick: () -> Unit,
) {
    // Moves focus to the following field from the Next handlers and drops focus when the submit
    // button is pressed.
    val focusManager = LocalFocusManager.current
    // This can be null when no software keyboard controller is available, so every hide call below
    // uses a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Opens the terms address when a tap lands on the annotated link span in the terms text near
    // the end of the form.
    val uriHandler = LocalUriHandler.current
    val windowInfo = rememberWindowInfo()
    val screenWidth = windowInfo.screenWidthInfo
    // This single spacing unit drives every horizontal margin and most vertical gaps in the form,
    // so changing it rescales the whole layout together.
    val horizontalSpacing = windowInfo.windowDimensions.horizontalSpacing

    // The whole form is one item, so the LazyColumn only supplies vertical scrolling; it does not
    // compose rows lazily.
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item {
            with(screenWidth) {
                Column(modifier = Modifier.fillMaxSize()) {
                    Body1Text(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        text = stringResource(R.string.register_for_invite_user_title),
                        color = PermitStatusColors.TextColor,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center
                    )
                    // A Spacer with padding on all sides gets its size from that padding. With a
                    // spacing of 8dp, twice that on each side gives a 32dp gap under the title.
                    Spacer(modifier = Modifier.padding(horizontalSpacing * 2))

                    // The two equally weighted columns split the row in half. Their inner padding
                    // is half a unit each, so with a spacing of 16dp the outer margins are 16dp
                    // and the gap between the fields is 8 plus 8, also 16dp, which lines up with
                    // the single full-width fields below.
                    Row(modifier = Modifier.fillMaxWidth()) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth(0.5f)
                                .weight(1f, true)
                                .padding(start = horizontalSpacing, end = horizontalSpacing / 2)
                        ) {
                            // First name, last name and email have no validation or error state
                            // here. An edit only overwrites the text state.
                            SolidOutlinedTextField(
                                value = firstNameTextState.value,
                                onValueChange = {
                                    firstNameTextState.value = it
                                },
                                modifier = Modifier.fillMaxWidth(),
                                readOnly = false,
                                label = stringResource(R.string.register_owner_first_name_placeholder),
                                placeholder = stringResource(R.string.register_owner_first_name_placeholder),
                                singleLine = true
                            )
                        }
                        Column(
                            modifier = Modifier
                                .fillMaxWidth(0.5f)
                                .weight(1f, true)
                                .padding(start = horizontalSpacing / 2, end = horizontalSpacing)
                        ) {
                            SolidOutlinedTextField(
                                value = lastNameTextState.value,
                                onValueChange = {
                                    lastNameTextState.value = it
                                },
                                modifier = Modifier.fillMaxWidth(),
                                readOnly = false,
                                label = stringResource(R.string.register_owner_last_name_placeholder),
                                placeholder = stringResource(R.string.register_owner_last_name_placeholder),
                                singleLine = true
                            )
                        }
                    }

                    // Uses one unit of padding on every side, which gives a vertical gap half as
                    // tall as the one under the title.
                    Spacer(modifier = Modifier.padding(horizontalSpacing))

                    SolidOutlinedTextField(
                        value = emailTextState.value,
                        onValueChange = {
                            emailTextState.value = it
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = horizontalSpacing, end = horizontalSpacing),
                        readOnly = false,
                        label = stringResource(R.string.register_owner_email_placeholder),
                        placeholder = stringResource(R.string.register_owner_email_placeholder),
                        singleLine = true
                    )
                    Spacer(modifier = Modifier.padding(horizontalSpacing))

                    // The selected country code goes into its own state through
                    // onCountryCodeChange, apart from the phone number text, so the caller gets
                    // the two separately.
                    CountryPickerOutlinedTextField(
                        value = phoneTextState.value,
                        onValueChange = {
                            phoneTextState.value = it
                            if (it.isNotEmpty()) {
                                // The error is cleared only for non-empty input. Deleting the text
                                // back to empty leaves any earlier phone error and generalError as
                                // they were.
                                generalError.value = false
                                phoneTextStateError.value = Pair(false, "")
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = horizontalSpacing, end = horizontalSpacing),
                        label = stringResource(R.string.register_owner_phone_placeholder),
                        placeholder = stringResource(R.string.register_owner_phone_placeholder),
                        isError = phoneTextStateError.value.first,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next),
                        keyboardActions = KeyboardActions(onNext = {
                            validatePhone()
                            generalError.value = phoneTextStateError.value.first
                            if (!phoneTextStateError.value.first) {
                                // Focus moves on only when validation passed. On failure the phone
                                // field keeps focus, and generalError stays true until a later
                                // edit or check resets it.
                                focusManager.moveFocus(FocusDirection.Next)
                            }
                        }),
                        singleLine = true,
                        onCountryCodeChange = { countryCodeTextState.value = it }
                    )

                    // Shows the message half of phoneTextStateError under the phone field, driven
                    // by the same state that colours the field.
                    ErrorValidationText(errorState = phoneTextStateError)
                    Spacer(modifier = Modifier.padding(horizontalSpacing))

                    // A birthday can be typed, or picked through the date dialog opened by tapping
                    // the field. Both routes write the same text state and clear the same errors.
                    SolidOutlinedTextField(
                        value = birthdayTextState.value,
                        onValueChange = {
                            birthdayTextState.value = it
                            if (it.isNotEmpty()) {
                                generalError.value = false
                                birthdayTextStateError.value = Pair(false, "")
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = horizontalSpacing, end = horizontalSpacing)
                            .clickable {
                                // The dialog callback repeats the onValueChange logic, so a picked
                                // date clears the birthday error and generalError just as typed
                                // text does. An empty result only overwrites the text and leaves
                                // any errors in place.
                                showDatePicker(activity, {
                                    birthdayTextState.value = it
                                    if (it.isNotEmpty()) {
                                        generalError.value = false
                                        birthdayTextStateError.value = Pair(false, "")
                                    }
                                })
                            },
                        readOnly = false,
                        label = stringResource(R.string.register_owner_date_of_birth_placeholder),
                        placeholder = stringResource(R.string.register_owner_date_of_birth_placeholder),
                        isError = birthdayTextStateError.value.first,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
                        keyboardActions = KeyboardActions(onNext = {
                            validateBirthday()
                            generalError.value = birthdayTextStateError.value.first
                            if (!birthdayTextStateError.value.first) {
                                focusManager.moveFocus(FocusDirection.Next)
                            }
                        }),
                        singleLine = true,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedTextColor = PermitStatusColors.TextColor,
                            unfocusedTextColor = PermitStatusColors.TextColor,
                            disabledTextColor = PermitStatusColors.TextColor,
                            focusedContainerColor = PermitStatusColors.FieldBackgroundColor,
                            unfocusedContainerColor = PermitStatusColors.FieldBackgroundColor,
                            disabledContainerColor = PermitStatusColors.FieldBackgroundColor,
                            errorContainerColor = PermitStatusColors.FieldBackgroundColor,
                            cursorColor = PermitStatusColors.FieldBackgroundColor,
                            errorCursorColor = PermitStatusColors.FieldBackgroundColor,
                            focusedBorderColor = PermitStatusColors.FieldBackgroundColor,
                            unfocusedBorderColor = PermitStatusColors.TextColor,
                            disabledBorderColor = PermitStatusColors.TextColor,
                            errorBorderColor = PermitStatusColors.AccentColor,
                            focusedLeadingIconColor = PermitStatusColors.TextColor,
                            unfocusedLeadingIconColor = PermitStatusColors.TextColor,
                            disabledLeadingIconColor = PermitStatusColors.AccentColor,
                            errorLeadingIconColor = PermitStatusColors.AccentColor,
                            focusedTrailingIconColor = PermitStatusColors.AccentColor,
                            unfocusedTrailingIconColor = PermitStatusColors.AccentColor,
                            disabledTrailingIconColor = PermitStatusColors.AccentColor,
                            errorTrailingIconColor = PermitStatusColors.AccentColor,
                            focusedLabelColor = PermitStatusColors.AccentColor
                        )
                    )

                    // The birthday error is drawn inline here and not with ErrorValidationText.
                    // The Boolean of the pair controls visibility and the String supplies the
                    // message. The message fades in from 40% opacity and fades out over 250 ms.
                    AnimatedVisibility(
                        visible = birthdayTextStateError.value.first,
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Start),
                        enter = fadeIn(initialAlpha = 0.4f),
                        exit = fadeOut(animationSpec = tween(250))
                    ) {
                        // Drawn in the theme error colour with 16dp side padding, centred as a
                        // caption.
                        Text(
                            text = birthdayTextStateError.value.second,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, end = 16.dp)
                                .align(Alignment.CenterHorizontally),
                            color = MaterialTheme.colors.error,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.caption
                        )
                    }

                    // Separates the birthday block from the password field by one unit on every
                    // side.
                    Spacer(modifier = Modifier.padding(horizontalSpacing))

                    SolidPasswordOutlinedTextField(
                        value = passwordTextState.value,
                        onValueChange = {
                            passwordTextState.value = it
                            if (it.isNotEmpty()) {
                                generalError.value = false
                                passwordTextStateError.value = Pair(false, "")
                                // Re-running the match check on each non-empty password edit keeps
                                // the mismatch message current, whichever of the two password
                                // fields changed last.
                                validatePasswordMatch()
                            }
                        },
                        passwordVisibility = passwordVisibility,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = horizontalSpacing, end = horizontalSpacing),
                        label = stringResource(R.string.register_owner_password_placeholder),
                        placeholder = stringResource(R.string.register_owner_password_placeholder),
                        enabled = true,
                        isError = passwordTextStateError.value.first,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Next),
                        keyboardActions = KeyboardActions(onNext = {
                            validatePassword()
                            generalError.value = passwordTextStateError.value.first
                            if (!passwordTextStateError.value.first) {
                                // Moves on to the confirm field only when validatePassword left
                                // the password error flag false.
                                focusManager.moveFocus(FocusDirection.Next)
                            }
                        }),
                        singleLine = true
                    )
                    // Shows the password rule message set by validatePassword, or nothing once an
                    // edit has reset the pair to false with an empty text.
                    ErrorValidationText(errorState = passwordTextStateError)
                    Spacer(modifier = Modifier.padding(horizontalSpacing))

                    // Shows the error outline only when both the confirm error flag and the
                    // mismatch flag are true at the same time. Either flag alone still shows its
                    // own message below.
                    SolidPasswordOutlinedTextField(
                        value = confirmPasswordTextState.value,
                        onValueChange = {
                            confirmPasswordTextState.value = it
                            if (it.isNotEmpty()) {
                                generalError.value = false
                                confirmPasswordTextStateError.value = Pair(false, "")
                                // This clears the confirm error for non-empty input and then
                                // re-checks the match, so the mismatch message can appear or
                                // disappear as the user types here.
                                validatePasswordMatch()
                            }
                        },
                        passwordVisibility = confirmPasswordVisibility,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = horizontalSpacing, end = horizontalSpacing),
                        label = stringResource(R.string.register_owner_confirm_password_placeholder),
                        placeholder = stringResource(R.string.register_owner_confirm_password_placeholder),
                        enabled = true,
                        isError = confirmPasswordTextStateError.value.first && passwordMatchTextStateError.value.first,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Next),
                        keyboardActions = KeyboardActions(onNext = {
                            validateConfirmPassword()
                            generalError.value = confirmPasswordTextStateError.value.first
                            // Last field: hide the keyboard once both checks pass
                            if (!confirmPasswordTextStateError.value.first && !passwordMatchTextStateError.value.first) {
                                // The mismatch flag tested above was last set by
                                // validatePasswordMatch in the text-change handlers, because this
                                // handler calls only validateConfirmPassword. Focus is not moved,
                                // so the field stays focused once the keyboard is hidden.
                                keyboardController?.hide()
                            }
                        }),
                        singleLine = true
                    )
                    // The confirm error message and the mismatch message are stacked, so both can
                    // show at once under the confirm field.
                    ErrorValidationText(errorState = confirmPasswordTextStateError)
                    ErrorValidationText(errorState = passwordMatchTextStateError)
                    Spacer(modifier = Modifier.padding(horizontalSpacing))

                    // The gender heading turns to the theme error colour while genderStateError is
                    // set, because the picker itself receives no error flag.
                    Body1Text(
                        modifier = Modifier
                            .align(Alignment.Start)
                            .padding(start = horizontalSpacing * 2, end = horizontalSpacing * 2),
                        text = stringResource(R.string.register_owner_gender_placeholder),
                        color = if (genderStateError.value.first) MaterialTheme.colors.error else PermitStatusColors.TextColor,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start
                    )
                    Spacer(modifier = Modifier.padding(horizontalSpacing * 2))
                    // The picker gets the current selection from genderTextState and reports each
                    // new choice through the trailing lambda.
                    GenderPicker(
                        modifier = Modifier.padding(start = horizontalSpacing, end = horizontalSpacing),
                        selectedGender = genderTextState.value
                    ) {
                        genderTextState.value = it
                        // Validation runs right after the choice is stored, so the gender error is
                        // set or cleared on every pick. No other handler here clears the gender
                        // error directly.
                        validateGender()
                    }
                    // Shows the gender message under the picker, matching the error colour of the
                    // heading above.
                    ErrorValidationText(errorState = genderStateError)
                    Spacer(modifier = Modifier.padding(horizontalSpacing * 2))

                    // Holds the terms sentence, in which only the link part responds to taps.
                    RoundedDashedContainer(modifier = Modifier
                        .padding(start = horizontalSpacing, end = horizontalSpacing)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                        content = {
                            val annotatedString = buildAnnotatedString {
                                // Add the first part of the text
                                withStyle(SpanStyle(color = MaterialTheme.colors.onSurface)) {
                                    // The trailing space keeps the lead-in words apart from the
                                    // link text appended after it.
                                    append(stringResource(R.string.register_owner_application_terms) + " ")
                                }

                                // Add the clickable part (the link); its target depends on the flavor and the current language
                                val languageCode = language.value.code
                                // The annotation covers only the text appended before pop below,
                                // so taps on the lead-in words find no terms annotation. For the
                                // Brisavan app ID, the current language code such as fr becomes
                                // the path segment before terms-conditions, and a null code falls
                                // back to the English path. Any other app ID gets a single fixed
                                // page whatever the language.
                                pushStringAnnotation(
                                    tag = "terms",
                                    annotation = if (FlavorParams.APP_ID == ApplicationID.Brisavan.appID) {
                                        if (languageCode != null) "https://www.property-terms.example/" + languageCode + "/terms-conditions/"
                                        else "https://www.property-terms.example/en/terms-conditions/"
                                    } else "https://www.app-terms.example/TC.html"
                                )
                                // Appended between push and pop, so this styled link text is
                                // exactly the span that carries the terms address.
                                withStyle(SpanStyle(color = PermitStatusColors.LinkColor)) {
                                    append(stringResource(R.string.register_owner_application_terms_conditions))
                                }
                                // Closes the annotation range. Any text appended after this point
                                // would not open the link.
                                pop()
                            }
                            ClickableText(
                                text = annotatedString,
                                modifier = Modifier
                                    .padding(windowInfo.windowDimensions.horizontalSpacing * 2)
                                    .fillMaxWidth(),
                                // Style for the clickable text
                                style = MaterialTheme.typography.subtitle2,
                                // Handle the click event on the link
                                onClick = { offset: Int ->
                                    var url = annotatedString.getStringAnnotations(tag = "terms", start = offset, end = offset).firstOrNull()?.item ?: ""
                                    annotatedString.getStringAnnotations(tag = "policy", start = offset, end = offset).firstOrNull()?.let { url = it.item }
                                    if (url.isNotEmpty()) {
                                        // The url stays empty when the tapped offset lies outside
                                        // the annotated span, for example on the lead-in words,
                                        // and then nothing is opened.
                                        uriHandler.openUri(url)
                                    }
                                }
                            )
                        }
                    )

                    Spacer(modifier = Modifier.padding(horizontalSpacing))
                    // The button calls none of the validate lambdas itself, so any checks on
                    // submit are left to proceedClick. Focus is cleared without forcing, and the
                    // keyboard is hidden before proceedClick runs.
                    SolidOutlinedButton(
                        modifier = Modifier
                            .padding(start = horizontalSpacing, end = horizontalSpacing)
                            .align(Alignment.CenterHorizontally),
                        text = stringResource(R.string.submit_register),
                        onClick = {
                            focusManager.clearFocus(false)
                            keyboardController?.hide()
                            proceedClick()
                        }
                    )

                    // Adds a gap after the button so it does not sit against the bottom edge of
                    // the scrolling list.
                    Spacer(modifier = Modifier.padding(horizontalSpacing))

                }
            }
        }
    }
}
