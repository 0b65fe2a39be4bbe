/*
 * Puts the owner-info form into a lazy list item by forwarding every argument to OwnerInfoContent
 * and applying what it returns to the current LazyItemScope. No state is created here; each value
 * passes straight through, except that the fragment manager is taken from the activity and the URI
 * handler from the composition. The pairing written in the call, not the parameter names, decides
 * which state each part of OwnerInfoContent reads and which check it runs.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.fragment.app.FragmentActivity
import com.garnolio.fenrilin.domain.authentication.CommunityDetails
import com.garnolio.fenrilin.utils.Language
import network.Resource
import windowsize.WindowInfo
import java.util.Calendar
import java.util.Date

/**
 * The owner-info form as CyraVexView's single list item: every field, error and check is handed
 * to OwnerInfoContent, whose constructor takes them in its own order.
 */
@Composable
fun LazyItemScope.OwnerInfoItem(
    windowInfo: WindowInfo,
    emailTextState: MutableState<String>,
    generalError: MutableState<Boolean>,
    emailTextStateError: MutableState<Pair<Boolean, String>>,
    validateEmailMatch: () -> Unit,
    emailMatchTextStateError: MutableState<Pair<Boolean, String>>,
    confirmEmailTextState: MutableState<String>,
    confirmEmailTextStateError: MutableState<Pair<Boolean, String>>,
    phoneTextState: MutableState<String>,
    phoneTextStateError: MutableState<Pair<Boolean, String>>,
    countryCodeTextState: MutableState<String>,
    birthdayTextState: MutableState<String>,
    birthdayTextStateError: MutableState<Pair<Boolean, String>>,
    passwordTextState: MutableState<String>,
    passwordTextStateError: MutableState<Pair<Boolean, String>>,
    validatePasswordMatch: () -> Unit,
    passwordVisibility: MutableState<Boolean>,
    confirmPasswordTextState: MutableState<String>,
    confirmPasswordTextStateError: MutableState<Pair<Boolean, String>>,
    confirmPasswordVisibility: MutableState<Boolean>,
    passwordMatchTextStateError: MutableState<Pair<Boolean, String>>,
    validateConfirmPassword: () -> Unit,
    keyboardController: SoftwareKeyboardController?,
    genderStateError: MutableState<Pair<Boolean, String>>,
    genderTextState: MutableState<String>,
    validateGender: () -> Unit,
    firstNameTextState: MutableState<String>,
    firstNameTextStateError: MutableState<Pair<Boolean, String>>,
    validateFirstName: () -> Unit,
    focusManager: FocusManager,
    lastNameTextState: MutableState<String>,
    lastNameTextStateError: MutableState<Pair<Boolean, String>>,
    validateLastName: () -> Unit,
    validateEmail: () -> Unit,
    validateConfirmEmail: () -> Unit,
    validatePhone: () -> Unit,
    birthdayEndDate: Calendar,
    activity: FragmentActivity,
    birthdayStartDate: Date,
    birthdayOpenCalenderDate: Date,
    validateBirthday: () -> Unit,
    validatePassword: () -> Unit,
    language: MutableState<Language>,
    communityInfo: MutableState<Resource<CommunityDetails>?>,
    haptic: HapticFeedback,
    proceedClick: () -> Unit
) {
    // Each argument is bound by name to the OwnerInfoContent parameter written beside it. For
    // example, emailTextState arrives as firstNameState and validateEmailMatch as
    // onFirstNameConfirm, so changing either side of this call must keep every pair intact.
    // birthdayEndDate, birthdayStartDate and birthdayOpenCalenderDate become calendar, minDate and
    // maxDate. Only the activity's supportFragmentManager is passed on, not the activity.
    // LocalUriHandler.current is read here during composition. invoke(this) runs the result with
    // this item scope as its receiver.
    OwnerInfoContent(
        windowInfo = windowInfo,
        firstNameState = emailTextState,
        firstNameFlagState = generalError,
        firstNameErrorState = emailTextStateError,
        onFirstNameConfirm = validateEmailMatch,
        lastNameState = emailMatchTextStateError,
        lastNameValueState = confirmEmailTextState,
        lastNameErrorState = confirmEmailTextStateError,
        emailState = phoneTextState,
        emailErrorState = phoneTextStateError,
        confirmEmailValueState = countryCodeTextState,
        phoneValueState = birthdayTextState,
        phoneErrorState = birthdayTextStateError,
        countryState = passwordTextState,
        countryErrorState = passwordTextStateError,
        onCountryClick = validatePasswordMatch,
        passwordValidState = passwordVisibility,
        passwordState = confirmPasswordTextState,
        passwordErrorState = confirmPasswordTextStateError,
        confirmPasswordValidState = confirmPasswordVisibility,
        confirmPasswordErrorState = passwordMatchTextStateError,
        onPasswordConfirm = validateConfirmPassword,
        keyboardController = keyboardController,
        genderErrorState = genderStateError,
        genderState = genderTextState,
        onGenderClick = validateGender,
        dateOfBirthState = firstNameTextState,
        dateOfBirthErrorState = firstNameTextStateError,
        onDateOfBirthClick = validateFirstName,
        focusManager = focusManager,
        dateOfBirthValidationState = lastNameTextState,
        dateValidationState = lastNameTextStateError,
        onLastNameAction = validateLastName,
        onEmailAction = validateEmail,
        onConfirmEmailAction = validateConfirmEmail,
        onPhoneAction = validatePhone,
        calendar = birthdayEndDate,
        fragmentManager = activity.supportFragmentManager,
        minDate = birthdayStartDate,
        maxDate = birthdayOpenCalenderDate,
        onCountryConfirm = validateBirthday,
        onSubmit = validatePassword,
        languageState = language,
        communityDetailsState = communityInfo,
        uriHandler = LocalUriHandler.current,
        onSuccess = proceedClick
    ).invoke(this)
}
