/*
 * Renders the invite-household-member form: a title, first and last name fields side by side, an
 * email field, a phone field with a country picker, and an invite button pinned below the
 * scrolling content. All text and error state is held in MutableState objects owned by the caller.
 * The view writes typed text into them and clears a field's error once its text is non-empty. On
 * the IME Next or Done action, each field first invokes its caller callback, then copies that
 * field's error flag into generalError. Focus moves on, or the keyboard hides, only when the flag
 * is false.
 */
package com.garnolio.fenrilin.presentation.ui.manage_users.invite_household_member

import android.annotation.SuppressLint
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
import androidx.compose.ui.text.style.TextAlign
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.presentation.components.textfield.CountryPickerOutlinedTextField
import com.garnolio.fenrilin.presentation.components.textfield.SolidOutlinedTextField
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors.TitleTextColor
import windowsize.rememberWindowInfo
import kotlin.Pair

/**
 * Each error state is a Pair whose first value is the error flag, used for isError, and whose
 * second value is the message shown by ErrorValidationText. The view only ever sets flags to false
 * itself; setting them to true is left to the callbacks.
 */
@SuppressLint("NotConstructor")
@Composable
fun InviteHouseholdMemberView(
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
    onAddMemberClick: () -> Unit
) {
    // focusManager moves focus to the next field on a valid Next action and clears focus when the
    // invite button is pressed.
    val focusManager = LocalFocusManager.current
    // The keyboard controller can be null, so every hide call goes through a safe call and is
    // skipped when no controller exists.
    val keyboardController = LocalSoftwareKeyboardController.current
    // The verticalPadding dimension is also used for all horizontal insets here, so spacing on
    // both axes follows the same window-size value.
    val dimens = rememberWindowInfo().windowDimensions

    // The LazyColumn's weight(1f) gives it all height the button column does not need, so the
    // button stays at the bottom while the fields scroll above it.
    Column(Modifier
        .fillMaxSize()
        .padding(horizontal = dimens.verticalPadding)) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)) {
            // The whole form is one lazy item, so it scrolls as a single block rather than as
            // separate list rows.
            item {
                Column(modifier = Modifier.fillMaxSize()) {
                    Spacer(modifier = Modifier.height(dimens.verticalPadding))
                    // The title is inset by twice the base padding on each side, for example 32dp
                    // with a 16dp padding, and its lines are centered.
                    Body2Text(
                        modifier = Modifier
                            .padding(horizontal = dimens.verticalPadding * 2)
                            .align(Alignment.CenterHorizontally),
                        text = stringResource(id = R.string.manage_users_invite_household),
                        textAlign = TextAlign.Center,
                        color = TitleTextColor,
                        fontWeight = FontWeight.SemiBold
                    )
                    Spacer(modifier = Modifier.height(dimens.verticalPadding))
                    // In the Row, weight(1f) on both child columns splits the width evenly. The
                    // name columns use a full outer padding and a half inner padding, so with 16dp
                    // the outer edges get 16dp and the gap between the fields is 8dp + 8dp = 16dp.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth(.5f)
                                .weight(1f)
                                .padding(
                                    start = dimens.verticalPadding,
                                    end = dimens.verticalPadding / 2
                                )
                        ) {
                            // The Next action invokes onFirstNameNext before reading
                            // firstNameError, so the callback can update the error state that
                            // decides whether focus advances.
                            SolidOutlinedTextField(
                                value = firstNameText.value,
                                onValueChange = {
                                    firstNameText.value = it
                                    if (firstNameText.value.isNotEmpty()) {
                                        // Errors clear only on non-empty input. Deleting the text
                                        // back to empty leaves any current error flag and message
                                        // unchanged.
                                        generalError.value = false
                                        // Resetting to Pair(false, "") clears both the red outline
                                        // and the message text in one assignment.
                                        firstNameError.value = Pair(false, "")
                                    }
                                },
                                modifier = Modifier.fillMaxWidth(),
                                label = stringResource(id = R.string.register_owner_first_name_placeholder),
                                placeholder = stringResource(id = R.string.register_owner_first_name_placeholder),
                                isError = firstNameError.value.first,
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Text,
                                    imeAction = ImeAction.Next
                                ),
                                keyboardActions = KeyboardActions(onNext = {
                                    onFirstNameNext.invoke()
                                    generalError.value = firstNameError.value.first
                                    if (!firstNameError.value.first) focusManager.moveFocus(
                                        FocusDirection.Next
                                    )
                                },),
                                singleLine = true,
                            )
                            // The whole MutableState is passed rather than its value, so the error
                            // text reads the current pair.
                            ErrorValidationText(firstNameError)
                        }

                        // This column mirrors the first-name column with its paddings swapped:
                        // half at the start and full at the end.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth(.5f)
                                .weight(1f)
                                .padding(
                                    start = dimens.verticalPadding / 2,
                                    end = dimens.verticalPadding
                                )
                        ) {
                            // This field follows the same flow as the first name. It stores the
                            // text, clears errors on non-empty input, and on Next runs
                            // onLastNameNext before checking lastNameError.
                            SolidOutlinedTextField(
                                value = lastNameText.value,
                                onValueChange = {
                                    lastNameText.value = it
                                    if (lastNameText.value.isNotEmpty()) {
                                        generalError.value = false
                                        lastNameError.value = Pair(false, "")
                                    }
                                    },
                                modifier = Modifier.fillMaxWidth(),
                                label = stringResource(id = R.string.register_owner_last_name_placeholder),
                                placeholder = stringResource(id = R.string.register_owner_last_name_placeholder),
                                isError = lastNameError.value.first,
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Text,
                                    imeAction = ImeAction.Next
                                ),
                                keyboardActions = KeyboardActions(onNext = {
                                    onLastNameNext.invoke()
                                    generalError.value = lastNameError.value.first
                                    if (!lastNameError.value.first) focusManager.moveFocus(
                                        FocusDirection.Next
                                    )
                                },),
                                singleLine = true,
                            )
                            // This shows the message held in lastNameError under the last-name
                            // field.
                            ErrorValidationText(lastNameError)
                        }
                    }
                    // The Spacer has padding but no size, so it takes twice the padding in each
                    // direction, for example 32dp of vertical space with a 16dp padding.
                    Spacer(modifier = Modifier.padding(dimens.verticalPadding))
                    // The email keyboard type only changes the on-screen keyboard layout. The text
                    // is not checked here; that check is left to onEmailNext and the error state
                    // it sets.
                    SolidOutlinedTextField(
                        value = emailText.value,
                        onValueChange = {
                            emailText.value = it
                            if (emailText.value.isNotEmpty()) {
                                generalError.value = false

                                // This clears the email flag and message as soon as any character
                                // is present.
                                emailError.value = Pair(false, "")
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = dimens.verticalPadding,
                                end = dimens.verticalPadding
                            ),
                        label = stringResource(id = R.string.register_owner_email_placeholder),
                        placeholder = stringResource(id = R.string.register_owner_email_placeholder),
                        isError = emailError.value.first,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Email,
                            imeAction = ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(onNext = {
                            onEmailNext.invoke()
                            generalError.value = emailError.value.first
                            if (!emailError.value.first) focusManager.moveFocus(
                                FocusDirection.Next
                            )
                        }),
                        singleLine = true,
                    )
                    // This shows the message held in emailError under the email field.
                    ErrorValidationText(emailError)
                    // This is the same doubled-size padding spacer as above the email field.
                    Spacer(modifier = Modifier.padding(dimens.verticalPadding))
                    // As the last field, the phone field uses ImeAction.Done. A valid Done hides
                    // the keyboard instead of moving focus. Country code changes go straight to
                    // onCountryCodeChange and are not kept in this view's state.
                    CountryPickerOutlinedTextField(
                        value = phoneText.value,
                        onValueChange = {
                            phoneText.value = it
                            if (phoneText.value.isNotEmpty()) {
                                // Any non-empty phone text clears the general error along with the
                                // field error.
                                generalError.value = false

                                // This clears the phone flag and message as soon as any character
                                // is present.
                                phoneError.value = Pair(false, "")
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = dimens.verticalPadding,
                                end = dimens.verticalPadding
                            ),
                        label = stringResource(id = R.string.register_owner_phone_placeholder),
                        placeholder = stringResource(id = R.string.register_owner_phone_placeholder),
                        isError = phoneError.value.first,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Phone,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(onDone = {
                            onPhoneDone.invoke()
                            generalError.value = phoneError.value.first
                            if (!phoneError.value.first) keyboardController?.hide()
                        }),
                        singleLine = true,
                        onCountryCodeChange = {
                            onCountryCodeChange.invoke(it)
                        }
                    )
                    // This shows the message held in phoneError under the phone field.
                    ErrorValidationText(phoneError)
                    // A bottom spacer of one padding unit keeps the last error text off the scroll
                    // edge.
                    Spacer(modifier = Modifier.height(dimens.verticalPadding))
                }
            }
        }
        // This column sits outside the LazyColumn, so the invite button never scrolls out of view.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimens.verticalPadding,
                    end = dimens.verticalPadding
                )
        ) {
            Spacer(modifier = Modifier.height(dimens.verticalPadding))
            // Pressing the button clears focus and hides the keyboard before onAddMemberClick
            // runs. The button does not read or set any error state itself, so validation on
            // submit depends entirely on that callback.
            SolidOutlinedButton(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                text = stringResource(id = R.string.manage_users_invite),
                onClick = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                    onAddMemberClick.invoke()
                },
            )
            // Padding on the bottom side only gives the spacer a height of one verticalPadding,
            // which leaves a gap below the button.
            Spacer(modifier = Modifier
                .padding(bottom = dimens.verticalPadding)
            )
        }

    }
}
