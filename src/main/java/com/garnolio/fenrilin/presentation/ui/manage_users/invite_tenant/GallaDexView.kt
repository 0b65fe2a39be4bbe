/*
 * Renders a tenant invitation form: first and last name side by side, email, phone with a country
 * picker, and a start and end date for the tenancy, all in a scrolling list above a fixed footer
 * with a hint and an invite button. Every text and error value is a MutableState owned by the
 * caller. The view writes typed text straight into these states and clears the matching error once
 * the text is non-empty. Validation runs through the caller's onXxxNext and onPhoneDone callbacks,
 * and the view reads the error state right after each one returns to decide whether focus moves
 * on. The two date fields are disabled and forward clicks to onStartDateClick and onEndDateClick,
 * with colors overridden so they look like the active fields.
 */
package com.garnolio.fenrilin.presentation.ui.manage_users.invite_tenant

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.presentation.components.textfield.CountryPickerOutlinedTextField
import com.garnolio.fenrilin.presentation.components.textfield.SolidOutlinedTextField
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

/**
 * Each error parameter is a Pair whose first element drives the field's isError outline and whose
 * second element holds a message string. The whole state is handed to ErrorValidationText below
 * the field. generalError is a single flag shared by all typed fields, and any field's handlers
 * can set it or clear it.
 */
@SuppressLint("NotConstructor")
@Composable
fun GallaDexView(
    firstNameText: MutableState<String>,
    lastNameText: MutableState<String>,
    emailText: MutableState<String>,
    phoneText: MutableState<String>,
    startDateText: MutableState<String>,
    endDateText: MutableState<String>,
    generalError: MutableState<Boolean>,
    firstNameError: MutableState<Pair<Boolean, String>>,
    lastNameError: MutableState<Pair<Boolean, String>>,
    emailError: MutableState<Pair<Boolean, String>>,
    phoneError: MutableState<Pair<Boolean, String>>,
    startDateError: MutableState<Pair<Boolean, String>>,
    endDateError: MutableState<Pair<Boolean, String>>,
    onFirstNameNext: () -> Unit,
    onLastNameNext: () -> Unit,
    onEmailNext: () -> Unit,
    onPhoneDone: () -> Unit,
    onCountryCodeChange: (String) -> Unit,
    onAddMemberClick: () -> Unit,
    onStartDateClick: () -> Unit,
    onEndDateClick: () -> Unit
) {
    // Used by the Next actions to advance to the following field and by the invite button to drop
    // focus entirely.
    val focusManager = LocalFocusManager.current
    // Nullable when no software keyboard controller is available, so every use goes through a safe
    // call and silently does nothing in that case.
    val keyboardController = LocalSoftwareKeyboardController.current

    // verticalPadding is the single spacing unit for both horizontal insets and vertical gaps, and
    // halves and doubles are derived from it. For example, at 16.dp the outer column insets 16.dp
    // per side, the title is inset 32.dp, and the name fields meet with an 8.dp + 8.dp gutter.
    val dimensions = rememberWindowInfo().windowDimensions

    // Splits the screen into a weighted scroll area and an unweighted footer. The footer is
    // measured first and keeps its natural height, so the invite button stays on screen however
    // long the form grows.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = dimensions.verticalPadding, end = dimensions.verticalPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // weight(1f, true) gives the list exactly the height left after the footer. Without it,
        // fillMaxSize would let the list take the whole column and push the footer out of view.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f, true)
        ) {
            // The entire form is one item, so the LazyColumn serves only as a scroll container.
            // All fields are composed together and none are recycled while scrolling.
            item {

                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // Padding on an empty Spacer counts on both sides, so this gap is twice
                    // verticalPadding tall; for example, 16.dp yields a 32.dp gap. The same holds
                    // for every Spacer in this view.
                    Spacer(modifier = Modifier.padding(dimensions.verticalPadding))

                    // The title gets double insets so that long translations wrap well inside the
                    // field edges, and it is centered within the column.
                    Body1Text(
                        modifier = Modifier
                            .padding(
                                start = dimensions.verticalPadding * 2,
                                end = dimensions.verticalPadding * 2
                            )
                            .align(Alignment.CenterHorizontally),
                        text = stringResource(R.string.manage_users_invite_tenant),
                        color = PermitStatusColors.TextColor,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center
                    )

                    Spacer(modifier = Modifier.padding(dimensions.verticalPadding))

                    // In a Row, weight(1f, true) decides each child's width, so the two columns
                    // split the row evenly whatever fillMaxWidth(0.5f) asks for. The outer edges
                    // get a full verticalPadding and the inner edges half each, so the pair lines
                    // up with the full-width fields below.
                    Row {

                        Column(
                            modifier = Modifier
                                .fillMaxWidth(0.5f)
                                .weight(1f, true)
                                .padding(
                                    start = dimensions.verticalPadding,
                                    end = dimensions.verticalPadding / 2
                                )
                        ) {

                            // Every keystroke is stored, including deletions. The error state is
                            // only touched when the new text is non-empty, so clearing the field
                            // leaves any existing error showing until the next validation.
                            SolidOutlinedTextField(
                                value = firstNameText.value,
                                onValueChange = {
                                    firstNameText.value = it
                                    if (it.isNotEmpty()) {
                                        // Typing into any field removes the shared flag, even if a
                                        // different field is still marked as invalid.
                                        generalError.value = false
                                        // Resets both the flag and the message, which hides this
                                        // field's error as soon as the user starts correcting it.
                                        firstNameError.value = Pair(false, "")
                                    }
                                },
                                modifier = Modifier.fillMaxWidth(),
                                placeholder = stringResource(R.string.register_owner_first_name_placeholder),
                                label = stringResource(R.string.register_owner_first_name_placeholder),
                                isError = firstNameError.value.first,
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Text,
                                    imeAction = ImeAction.Next
                                ),
                                keyboardActions = KeyboardActions(
                                    onNext = {
                                        onFirstNameNext()
                                        generalError.value = firstNameError.value.first
                                        if (!firstNameError.value.first) {
                                            // onFirstNameNext is called just before this and must
                                            // update firstNameError synchronously, because the
                                            // check reads it immediately. generalError is first
                                            // overwritten with this one field's result, so a valid
                                            // first name clears a flag set earlier by another
                                            // field. Focus advances only when the field is valid;
                                            // otherwise it stays here with the error visible.
                                            focusManager.moveFocus(FocusDirection.Next)
                                        }
                                    }
                                ),
                                singleLine = true
                            )

                            // Sits directly under the field inside the half-width column, so the
                            // message wraps to the column's width.
                            ErrorValidationText(firstNameError)
                        }

                        // Mirrors the first-name column with the insets reversed: half padding at
                        // the start and full padding at the end, keeping the gutter symmetric.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth(0.5f)
                                .weight(1f, true)
                                .padding(
                                    start = dimensions.verticalPadding / 2,
                                    end = dimensions.verticalPadding
                                )
                        ) {

                            SolidOutlinedTextField(
                                value = lastNameText.value,
                                onValueChange = {
                                    lastNameText.value = it
                                    if (it.isNotEmpty()) {
                                        generalError.value = false
                                        // Same rule as the first name: only non-empty input clears
                                        // the last-name error and the shared flag.
                                        lastNameError.value = Pair(false, "")
                                    }
                                },
                                modifier = Modifier.fillMaxWidth(),
                                placeholder = stringResource(R.string.register_owner_last_name_placeholder),
                                label = stringResource(R.string.register_owner_last_name_placeholder),
                                isError = lastNameError.value.first,
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Text,
                                    imeAction = ImeAction.Next
                                ),
                                keyboardActions = KeyboardActions(
                                    onNext = {
                                        onLastNameNext()
                                        generalError.value = lastNameError.value.first
                                        if (!lastNameError.value.first) {
                                            // Focus moves on to the email field only when
                                            // onLastNameNext left lastNameError unset.
                                            // generalError takes this field's result in either
                                            // case.
                                            focusManager.moveFocus(FocusDirection.Next)
                                        }
                                    }
                                ),
                                singleLine = true
                            )

                            // Error text for the right-hand column, aligned under the last-name
                            // field.
                            ErrorValidationText(lastNameError)
                        }
                    }

                    Spacer(modifier = Modifier.padding(dimensions.verticalPadding))

                    // Takes full width with the same side insets the name row uses on its outer
                    // edges. KeyboardType.Email asks the IME for an email-oriented layout.
                    SolidOutlinedTextField(
                        value = emailText.value,
                        onValueChange = {
                            emailText.value = it
                            if (it.isNotEmpty()) {
                                generalError.value = false
                                // Clears the email error on any non-empty input, before the
                                // address has been checked again.
                                emailError.value = Pair(false, "")
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = dimensions.verticalPadding, end = dimensions.verticalPadding),
                        placeholder = stringResource(R.string.register_owner_email_placeholder),
                        label = stringResource(R.string.register_owner_email_placeholder),
                        isError = emailError.value.first,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Email,
                            imeAction = ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(
                            onNext = {
                                onEmailNext()
                                generalError.value = emailError.value.first
                                if (!emailError.value.first) {
                                    // Advances to the phone field only after onEmailNext leaves
                                    // emailError unset.
                                    focusManager.moveFocus(FocusDirection.Next)
                                }
                            }
                        ),
                        singleLine = true
                    )

                    // Shows emailError under the email field.
                    ErrorValidationText(emailError)

                    Spacer(modifier = Modifier.padding(dimensions.verticalPadding))

                    // Only the number itself is stored in phoneText. The picked country code is
                    // passed straight to onCountryCodeChange and is not kept in any state here, so
                    // the caller has to hold it if it is needed when the invite is sent.
                    CountryPickerOutlinedTextField(
                        value = phoneText.value,
                        onValueChange = {
                            phoneText.value = it
                            if (it.isNotEmpty()) {
                                generalError.value = false
                                // Clears the phone error on non-empty input, like the other typed
                                // fields.
                                phoneError.value = Pair(false, "")
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = dimensions.verticalPadding, end = dimensions.verticalPadding),
                        placeholder = stringResource(R.string.register_owner_phone_placeholder),
                        label = stringResource(R.string.register_owner_phone_placeholder),
                        isError = phoneError.value.first,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Phone,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                onPhoneDone()
                                generalError.value = phoneError.value.first
                                if (!phoneError.value.first) {
                                    // The phone field uses Done instead of Next, so a valid number
                                    // closes the keyboard rather than moving focus. An invalid
                                    // number leaves the keyboard open so the user can correct it.
                                    keyboardController?.hide()
                                }
                            }
                        ),
                        singleLine = true,
                        onCountryCodeChange = { onCountryCodeChange(it) }
                    )

                    // Shows phoneError under the phone field.
                    ErrorValidationText(phoneError)

                    Spacer(modifier = Modifier.padding(dimensions.verticalPadding))

                    // Heading for the two date fields. It uses the same double inset as the title
                    // but is left-aligned.
                    Body2Text(
                        modifier = Modifier
                            .padding(
                                start = dimensions.verticalPadding * 2,
                                end = dimensions.verticalPadding * 2
                            )
                            .align(Alignment.Start),
                        text = stringResource(R.string.manage_users_tenancy_period),
                        color = PermitStatusColors.TextColor,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start
                    )

                    // Disabled fields that only react to clicks, which open the date pickers
                    SolidOutlinedTextField(
                        value = startDateText.value,
                        onValueChange = {
                            startDateText.value = it
                            if (it.isNotEmpty()) {
                                // Unlike the typed fields, this handler leaves generalError alone
                                // and only clears the start-date error when the text becomes
                                // non-empty.
                                startDateError.value = Pair(false, "")
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = dimensions.verticalPadding, end = dimensions.verticalPadding)
                            .clickable { onStartDateClick() },
                        enabled = false,
                        placeholder = stringResource(R.string.manage_users_end_date_dialog_choose_start_date),
                        label = stringResource(R.string.manage_users_end_date_dialog_choose_start_date),
                        isError = startDateError.value.first,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        singleLine = true,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedTextColor = PermitStatusColors.TextColor,
                            unfocusedTextColor = PermitStatusColors.TextColor,
                            disabledTextColor = PermitStatusColors.TextColor,
                            focusedContainerColor = PermitStatusColors.FieldColor,
                            unfocusedContainerColor = PermitStatusColors.FieldColor,
                            disabledContainerColor = PermitStatusColors.FieldColor,
                            errorContainerColor = PermitStatusColors.FieldColor,
                            cursorColor = PermitStatusColors.FieldColor,
                            errorCursorColor = PermitStatusColors.FieldColor,
                            focusedBorderColor = PermitStatusColors.FieldColor,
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

                    // Shows startDateError under the start-date field.
                    ErrorValidationText(startDateError)

                    Spacer(modifier = Modifier.padding(dimensions.verticalPadding))

                    // Same setup as the start-date field, with its own label resource, error state
                    // and click callback. The caller's date picker fills endDateText.
                    SolidOutlinedTextField(
                        value = endDateText.value,
                        onValueChange = {
                            endDateText.value = it
                            if (it.isNotEmpty()) {
                                // Only the end-date error is reset here; generalError is left
                                // unchanged.
                                endDateError.value = Pair(false, "")
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = dimensions.verticalPadding, end = dimensions.verticalPadding)
                            .clickable { onEndDateClick() },
                        enabled = false,
                        placeholder = stringResource(R.string.manage_users_end_date_dialog_choose_date),
                        label = stringResource(R.string.manage_users_end_date_dialog_choose_date),
                        isError = endDateError.value.first,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        singleLine = true,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedTextColor = PermitStatusColors.TextColor,
                            unfocusedTextColor = PermitStatusColors.TextColor,
                            disabledTextColor = PermitStatusColors.TextColor,
                            focusedContainerColor = PermitStatusColors.FieldColor,
                            unfocusedContainerColor = PermitStatusColors.FieldColor,
                            disabledContainerColor = PermitStatusColors.FieldColor,
                            errorContainerColor = PermitStatusColors.FieldColor,
                            cursorColor = PermitStatusColors.FieldColor,
                            errorCursorColor = PermitStatusColors.FieldColor,
                            focusedBorderColor = PermitStatusColors.FieldColor,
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

                    // Shows endDateError under the end-date field.
                    ErrorValidationText(endDateError)

                    // The trailing gap keeps the last error message from resting against the
                    // bottom edge of the scroll area, just above the footer.
                    Spacer(modifier = Modifier.padding(dimensions.verticalPadding))

                }

            }
        }

        // The footer is outside the LazyColumn, so the hint and button do not scroll with the
        // form.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = dimensions.verticalPadding, end = dimensions.verticalPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Spacer(modifier = Modifier.padding(dimensions.verticalPadding))

            // Centered hint above the button, inset once more on top of the footer column's own
            // padding.
            Body3Text(
                modifier = Modifier
                    .padding(start = dimensions.verticalPadding, end = dimensions.verticalPadding)
                    .align(Alignment.CenterHorizontally),
                text = stringResource(R.string.manage_users_invite_tenant_hint),
                color = PermitStatusColors.TextColor,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.padding(dimensions.verticalPadding))

            // The button does no validation of its own. It clears focus and hides the keyboard,
            // which ends any in-progress edit and IME action, and only then hands off to
            // onAddMemberClick.
            SolidOutlinedButton(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = stringResource(R.string.manage_users_invite),
                onClick = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                    onAddMemberClick()
                }
            )

            // Bottom gap that keeps the button away from the screen edge.
            Spacer(modifier = Modifier.padding(dimensions.verticalPadding))

        }
    }
}
