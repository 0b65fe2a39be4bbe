/*
 * Builds a registration form as one Compose list item. The form has a welcome image, a progress
 * indicator, name, email, phone, date of birth, password and confirm-password fields, a gender
 * picker, terms blocks and a submit button. Every field value and error flag lives in a
 * MutableState handed in by the caller. The class reads these states while composing and passes
 * them, with the shared visibilityState, to handler objects that receive each field's edits and
 * keyboard actions. Reading each state's value during composition means that a change made by a
 * handler or by the caller recomposes the form.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_brisavan_owner_info

import androidx.fragment.app.FragmentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.FragmentManager
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.UriHandler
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
import windowsize.WindowInfo
import network.Resource
import ui.theme.PermitStatusColors

/**
 * Holds no state of its own: every constructor value is owned by the caller and is reused on each
 * recomposition. In each error state, the Boolean in first drives the field's red outline through
 * isError, and the whole Pair is passed on to ErrorValidationText. The same visibilityState
 * instance goes to every field handler, so they all share one flag. keyboardController is nullable
 * and is forwarded without a null check, so the handlers that receive it must deal with null.
 */
class CyraVexViewItem(
    private val windowInfo: WindowInfo,

    private val emailState: MutableState<String>,
    private val emailErrorState: MutableState<Pair<Boolean,String>> ,
    private val visibilityState: MutableState<Boolean>,
    private val phoneState: MutableState<String>,
    private val phoneErrorState: MutableState<Pair<Boolean,String>>,
    private val countryState: MutableState<String>,
    private val dateOfBirthState: MutableState<String>,
    private val dateOfBirthErrorState: MutableState<Pair<Boolean,String>>,
    private val passwordState: MutableState<String>,
    private val passwordErrorState: MutableState<Pair<Boolean,String>>,
    private val onTogglePassword: () -> Unit,
    private val passwordVisibilityState: MutableState<Boolean>,
    private val confirmPasswordState: MutableState<String>,
    private val confirmPasswordErrorState: MutableState<Pair<Boolean,String>>,
    private val confirmPasswordVisibilityState: MutableState<Boolean>,
    private val passwordMatchState: MutableState<Pair<Boolean,String>>,
    private val onToggleConfirmPassword: () -> Unit,
    private val keyboardController: SoftwareKeyboardController?,
    private val genderErrorState: MutableState<Pair<Boolean,String>>,
    private val genderState: MutableState<String>,
    private val onGenderChanged: () -> Unit,
    private val communityDetailsState: MutableState<Resource<CommunityDetails>?>,

    private val firstNameState: MutableState<String>,
    private val firstNameErrorState: MutableState<Pair<Boolean,String>>,
    private val focusManager: FocusManager,
    private val lastNameState: MutableState<String>,
    private val lastNameErrorState: MutableState<Pair<Boolean,String>>,
    private val onEmailAction: () -> Unit,
    private val onPhoneAction: () -> Unit,
    private val fragmentManager: FragmentActivity,
    private val onDateOfBirthAction: () -> Unit,
    private val onPasswordAction: () -> Unit,
    private val languageState: MutableState<Language>,
    private val termsPopupState: UriHandler,
    private val onSubmit: () -> Unit,

) {
    // Has LazyItemScope as receiver, so it can only be called inside an item block of a lazy list.
    // The scope is not otherwise used here. All parts sit top to bottom in one Column, and each
    // field's error text is placed directly beneath it.
    @Composable
    fun LazyItemScope.Content() {
        // All spacing below comes from this one verticalPadding value, horizontal margins
        // included, so changing it rescales the whole form.
        val containerSizing = windowInfo.windowDimensions
        // These delegated reads make composition read both states, so the confirm-password outline
        // further down recomposes when either one changes.
        val passwordError by passwordMatchState
        val confirmPasswordError by confirmPasswordErrorState

        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // The image is two thirds of the screen width: with a screenWidth of 360 dp it is 240
            // dp wide. FillWidth then scales its height to keep the drawable's aspect ratio.
            Image(
                modifier = Modifier
                    .width(windowInfo.screenWidth / 1.5f)
                    .align(Alignment.CenterHorizontally),
                painter = painterResource(R.drawable.hello),
                contentDescription = "Welcome logo",
                contentScale = ContentScale.FillWidth
            )

            // A Spacer with no size gets its height only from padding, which applies to both top
            // and bottom. So padding(verticalPadding * 2) gives a gap of four times
            // verticalPadding: with 8 dp that is 16 dp above and 16 dp below, 32 dp in all.
            Spacer(Modifier.padding(containerSizing.verticalPadding * 2))

            // Passes a fixed progress value of 2, which is not derived from any state.
            RegisterProgressView(modifier = Modifier.align(Alignment.CenterHorizontally), progress = 2)

            Spacer(Modifier.padding(containerSizing.verticalPadding  * 2))
            Body1Text(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = stringResource(R.string.register_owner_info_title),
                color = PermitStatusColors.PrimaryText,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center

            )

            Spacer(Modifier.padding(containerSizing.verticalPadding * 2))

            // Places first and last name side by side, and weight(1f) on both columns gives each
            // an equal share of the row's width.
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                // The outer edge gets a full verticalPadding and the inner edge half. Together
                // with the other column's half, the gap between the two fields equals the side
                // margin of the full-width fields below. With 8 dp the padding is 8 and 4 here and
                // 4 and 8 on the right, leaving 8 dp between the fields.
                Column(
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .weight(1f)
                        .padding(start = containerSizing.verticalPadding, end = containerSizing.verticalPadding / 2)
                ) {
                    // Each keystroke goes to the handler built from firstNameState,
                    // visibilityState and firstNameErrorState. The outline turns red only from the
                    // flag in firstNameErrorState, so value and error are separate states that the
                    // handlers must keep in step.
                    SolidOutlinedTextField(
                    value = firstNameState.value,
                    onValueChange = CyraVexFirstNameChange(firstNameState, visibilityState, firstNameErrorState),
                    modifier = Modifier
                        .fillMaxWidth(),
                    readOnly = false,
                    label = stringResource(R.string.register_owner_first_name_placeholder),
                    placeholder = stringResource(R.string.register_owner_first_name_placeholder),
                    isError = firstNameErrorState.value.first,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onNext = FocusValidationHandler(visibilityState, firstNameErrorState, focusManager)),
                    singleLine = true,

                    )
                    ErrorValidationText(firstNameErrorState)
                }

                // Mirrors the first-name column with the inner and outer padding swapped, and
                // wires lastNameState and lastNameErrorState into their own change and Next
                // handlers.
                Column(
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .weight(1f)
                        .padding(start = containerSizing.verticalPadding / 2, end = containerSizing.verticalPadding)
                ) {
                    SolidOutlinedTextField(
                        value = lastNameState.value,
                        onValueChange = CyraVexLastNameChange(lastNameState, visibilityState, lastNameErrorState),
                        modifier = Modifier
                            .fillMaxWidth(),
                        readOnly = false,
                        label = stringResource(R.string.register_owner_last_name_placeholder),
                        placeholder = stringResource(R.string.register_owner_last_name_placeholder),
                        isError = lastNameErrorState.value.first,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
                        keyboardActions = KeyboardActions(onNext = LastNameFocusValidationHandler(visibilityState, lastNameErrorState, focusManager)),
                        singleLine = true

                    )
                    ErrorValidationText(lastNameErrorState)
                }
            }

            Spacer(Modifier.padding(containerSizing.verticalPadding))


            // onEmailAction is passed only to the Next handler, together with focusManager, so it
            // is tied to the keyboard's Next key and not to each keystroke.
            SolidOutlinedTextField(
                value = emailState.value,
                onValueChange = TextValidationHandler(emailState, visibilityState, emailErrorState),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = containerSizing.verticalPadding),
                readOnly = false,
                label = stringResource(R.string.register_owner_email_placeholder),
                placeholder = stringResource(R.string.register_owner_email_placeholder),
                isError = emailErrorState.value.first,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = CyraVexEmailNextAction(onEmailAction, visibilityState, emailErrorState, focusManager)),
                singleLine = true,

                )
            ErrorValidationText(emailErrorState)


            Spacer(Modifier.padding(containerSizing.verticalPadding))


            // The chosen country code goes to a handler that holds only countryState, so a country
            // change does not touch phoneState or phoneErrorState here. As with email,
            // onPhoneAction is tied to the Next key.
            CountryPickerOutlinedTextField(
                value = phoneState.value,
                onValueChange = PhoneTextValidationHandler(phoneState, visibilityState, phoneErrorState),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = containerSizing.verticalPadding),
                label = stringResource(R.string.register_owner_phone_placeholder),
                placeholder = stringResource(R.string.register_owner_phone_placeholder),
                isError = phoneErrorState.value.first,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = CyraVexPhoneNextAction(onPhoneAction, visibilityState, phoneErrorState, focusManager)),
                singleLine = true,
                onCountryCodeChange = CyraVexCountryCodeChange(countryState)

                )
            ErrorValidationText(phoneErrorState)


            Spacer(Modifier.padding(containerSizing.verticalPadding))

            // Date of birth takes input two ways: typed text through the change handler, and a
            // click on the field through a handler that also receives the FragmentActivity held in
            // fragmentManager. The field is not read-only, so typing stays possible alongside the
            // click. The colors block sets text, container, border and icon colors for the
            // focused, unfocused, disabled and error states instead of the defaults.
            SolidOutlinedTextField(
                value = dateOfBirthState.value,
                onValueChange = CyraVexDateOfBirthChange(dateOfBirthState, visibilityState, dateOfBirthErrorState),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = containerSizing.verticalPadding)
                    .clickable(
                        onClick = CyraVexDateOfBirthPickerClick(dateOfBirthState, visibilityState, dateOfBirthErrorState, fragmentManager)
                    ),
                readOnly = false,
                label = stringResource(R.string.register_owner_date_of_birth_placeholder),
                placeholder = stringResource(R.string.register_owner_date_of_birth_placeholder),
                isError = dateOfBirthErrorState.value.first,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = CyraVexDateOfBirthNextAction(onDateOfBirthAction, visibilityState, dateOfBirthErrorState, focusManager)),
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = PermitStatusColors.PrimaryText,
                    unfocusedTextColor = PermitStatusColors.PrimaryText,
                    disabledTextColor = PermitStatusColors.PrimaryText,
                    focusedContainerColor = PermitStatusColors.FieldBackground,
                    unfocusedContainerColor = PermitStatusColors.FieldBackground,
                    disabledContainerColor = PermitStatusColors.FieldBackground,
                    errorContainerColor = PermitStatusColors.FieldBackground,
                    cursorColor = PermitStatusColors.FieldBackground,
                    errorCursorColor = PermitStatusColors.FieldBackground,
                    focusedBorderColor = PermitStatusColors.FieldBackground,
                    unfocusedBorderColor = PermitStatusColors.PrimaryText,
                    disabledBorderColor = PermitStatusColors.PrimaryText,
                    errorBorderColor = PermitStatusColors.FieldBorder,
                    focusedLeadingIconColor = PermitStatusColors.PrimaryText,
                    unfocusedLeadingIconColor = PermitStatusColors.PrimaryText,
                    disabledLeadingIconColor = PermitStatusColors.FieldBorder,
                    errorLeadingIconColor = PermitStatusColors.FieldBorder,
                    focusedTrailingIconColor = PermitStatusColors.FieldBorder,
                    unfocusedTrailingIconColor = PermitStatusColors.FieldBorder,
                    disabledTrailingIconColor = PermitStatusColors.FieldBorder,
                    errorTrailingIconColor = PermitStatusColors.FieldBorder,
                    focusedLabelColor = PermitStatusColors.FieldBorder
                ),
            )

            ErrorValidationText(dateOfBirthErrorState)

            Spacer(Modifier.padding(containerSizing.verticalPadding))

            // The eye toggle reads passwordVisibilityState, while the change handler receives
            // onTogglePassword together with the password and error states. The Next handler gets
            // onPasswordAction and focusManager.
            SolidPasswordOutlinedTextField(
                value = passwordState.value,
                onValueChange = TextValidationCallbackHandler(passwordState, visibilityState, passwordErrorState, onTogglePassword),
                passwordVisibility = passwordVisibilityState,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = containerSizing.verticalPadding),
                readOnly = false,
                label = stringResource(R.string.register_owner_password_placeholder),
                placeholder = stringResource(R.string.register_owner_password_placeholder),
                enabled = true,
                isError = passwordErrorState.value.first,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = FocusActionHandler(onPasswordAction, visibilityState, passwordErrorState, focusManager)),
                singleLine = true
                )
            ErrorValidationText(passwordErrorState)

            Spacer(Modifier.padding(containerSizing.verticalPadding))

            // The outline turns red only when both confirmPasswordErrorState and
            // passwordMatchState have first set. For example, with the confirm error true and the
            // match flag false, isError is false, yet the confirm error text below still shows.
            // The Next handler receives keyboardController instead of focusManager, along with
            // both error states and onToggleConfirmPassword.
            SolidPasswordOutlinedTextField(
                value = confirmPasswordState.value,
                onValueChange = ConfirmPasswordTextValidationCallbackHandler(confirmPasswordState, visibilityState, confirmPasswordErrorState, onTogglePassword),
                passwordVisibility = confirmPasswordVisibilityState,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = containerSizing.verticalPadding),
                readOnly = false,
                label = stringResource(R.string.register_owner_confirm_password_placeholder),
                placeholder = stringResource(R.string.register_owner_confirm_password_placeholder),
                enabled = true,
                isError = confirmPasswordError.first && passwordError.first,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = ConfirmActionHandler(onToggleConfirmPassword, visibilityState, confirmPasswordErrorState, passwordMatchState, keyboardController)),
                singleLine = true,

            )
            // One error text per state is stacked here, so a confirm-password error and a mismatch
            // error can both show at once.
            ErrorValidationText(confirmPasswordErrorState)
            ErrorValidationText(passwordMatchState)


            Spacer(Modifier.padding(containerSizing.verticalPadding))


            // The gender label switches to the Material theme's error color whenever
            // genderErrorState.first is true, because the picker itself is given no error flag.
            Body1Text(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(horizontal = containerSizing.verticalPadding * 2),
                text = stringResource(R.string.register_owner_gender_placeholder),
                color = if(genderErrorState.value.first) MaterialTheme.colors.error else PermitStatusColors.PrimaryText,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start
            )
            Spacer(Modifier.padding(containerSizing.verticalPadding * 2))
            // Shows the selection held in genderState. Picking a gender goes to a handler built
            // from genderState and onGenderChanged.
            GenderPicker(
                modifier = Modifier
                    .padding(horizontal = containerSizing.verticalPadding),
                selectedGender = genderState.value,
                onGenderSelected = TextChangeActionHandler(genderState, onGenderChanged),

            )

            ErrorValidationText(genderErrorState)



            Spacer(Modifier.padding(containerSizing.verticalPadding * 2))

            RoundedDashedContainer(
                modifier = Modifier
                    .padding(horizontal = containerSizing.verticalPadding)
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // The terms object is built and its result is called at once inside the container,
                // so the general terms block shows on every composition whatever the community
                // details hold.
                CyraVexGeneralTermsText(windowInfo, languageState, termsPopupState)()
            }


            // Community terms appear only when the loaded details carry a termsFlag equal to 1. A
            // null anywhere in the chain, such as no resource yet or a resource without data,
            // makes the comparison false and hides the block. Any other flag value, such as 0 or
            // 2, hides it as well.
            if(communityDetailsState.value?.data?.content?.termsFlag == 1){
                Spacer(Modifier.padding(containerSizing.verticalPadding))
                RoundedDashedContainer(
                    modifier = Modifier
                        .padding(horizontal = containerSizing.verticalPadding)
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    CyraVexCommunityTermsText(windowInfo, communityDetailsState, termsPopupState)()
                }
            }


            Spacer(Modifier.padding(containerSizing.verticalPadding))

            // The submit handler gets focusManager and keyboardController besides onSubmit. No
            // field state is passed to it here.
            SolidOutlinedButton(
                modifier = Modifier
                    .padding(horizontal = containerSizing.verticalPadding)
                    .align(Alignment.CenterHorizontally),
                text = stringResource(R.string.submit_register),
                onClick = CyraVexSubmitClick(focusManager, keyboardController, onSubmit),
            )
            // A Spacer padded by verticalPadding on both sides adds a bottom gap of twice that
            // value below the button, 16 dp for 8 dp.
            Spacer(Modifier.padding(containerSizing.verticalPadding))

        }
    }
}
