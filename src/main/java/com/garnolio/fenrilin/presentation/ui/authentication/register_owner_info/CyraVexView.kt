/*
 * Lays out a form by placing one OwnerInfoItem inside a full-size LazyColumn, so the whole form
 * scrolls as a single block. The caller owns every field text, visibility, error and community
 * state, as well as the validation and proceed callbacks, and this function only forwards them. It
 * adds the focus manager, soft keyboard controller, haptic feedback and window info taken from the
 * current composition. Because the states are MutableState objects, writes made inside
 * OwnerInfoItem land in the caller's holders and trigger recomposition wherever those holders are
 * read.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.fragment.app.FragmentActivity
import com.garnolio.fenrilin.domain.authentication.CommunityDetails
import com.garnolio.fenrilin.utils.Language
import network.Resource
import windowsize.rememberWindowInfo
import java.util.Calendar
import java.util.Date

/**
 * The function creates no MutableState of its own, so the caller must keep every state passed in
 * alive across recompositions, or entered values would be lost. The error holders are
 * Pair<Boolean, String>. In this package's handlers, a true first value marks an error, and (false
 * to "") is the cleared state.
 */
@Composable
fun CyraVexView(
    activity : FragmentActivity,
    language : MutableState<Language>,
    // fields
    firstNameTextState : MutableState<String>,
    lastNameTextState : MutableState<String>,
    emailTextState : MutableState<String>,
    confirmEmailTextState : MutableState<String>,
    birthdayTextState : MutableState<String>,
    birthdayStartDate : Date,
    birthdayOpenCalenderDate : Date,
    birthdayEndDate : Calendar,
    countryCodeTextState : MutableState<String>,
    phoneTextState : MutableState<String>,
    passwordTextState : MutableState<String>,
    confirmPasswordTextState : MutableState<String>,
    passwordVisibility : MutableState<Boolean>,
    confirmPasswordVisibility : MutableState<Boolean>,
    genderTextState : MutableState<String>,
    // errors state
    generalError : MutableState<Boolean>,
    firstNameTextStateError : MutableState<Pair<Boolean, String>>,
    lastNameTextStateError : MutableState<Pair<Boolean, String>>,
    emailTextStateError : MutableState<Pair<Boolean, String>>,
    confirmEmailTextStateError : MutableState<Pair<Boolean, String>>,
    emailMatchTextStateError : MutableState<Pair<Boolean, String>>,
    phoneTextStateError : MutableState<Pair<Boolean, String>>,
    birthdayTextStateError : MutableState<Pair<Boolean, String>>,
    passwordTextStateError : MutableState<Pair<Boolean, String>>,
    confirmPasswordTextStateError : MutableState<Pair<Boolean, String>>,
    passwordMatchTextStateError : MutableState<Pair<Boolean, String>>,
    genderStateError : MutableState<Pair<Boolean, String>>,
    communityInfo : MutableState<Resource<CommunityDetails>?>,
    // Validation functions
    validateFirstName : () -> Unit,
    validateLastName : () -> Unit,
    validateEmail : () -> Unit,
    validateConfirmEmail : () -> Unit,
    validateEmailMatch : () -> Unit,
    validatePhone : () -> Unit,
    validateBirthday : () -> Unit,
    validatePassword : () -> Unit,
    validatePasswordMatch : () -> Unit,
    validateConfirmPassword : () -> Unit,
    validateGender : () -> Unit,
    // proceed button click event
    proceedClick : () -> Unit
) {
    // Read from the composition locals at this call site, so the fields can move focus with
    // FocusDirection.Next, as the confirm handlers in this package do.
    val focusManager : FocusManager = LocalFocusManager.current
    // LocalSoftwareKeyboardController.current can be null, and it is passed on as is.
    // ConfirmActionHandler5 accepts a nullable controller and simply skips hiding when it is null.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Haptic feedback for the current view, handed to OwnerInfoItem alongside proceedClick.
    val haptic = LocalHapticFeedback.current
    // This value is obtained here and handed to OwnerInfoItem unchanged. This function never reads
    // it itself.
    val windowInfo = rememberWindowInfo()

    // fillMaxSize gives the list all the available space, so a form taller than the screen scrolls
    // instead of being clipped.
    LazyColumn(
        modifier = Modifier.fillMaxSize()
    ) {
        // A single item holds the entire form, so the lazy list treats it as one unit rather than
        // composing it field by field.
        item {
            // Every parameter of this function, plus the four values read above, is passed by
            // name. Because of this, argument order here does not need to match OwnerInfoItem's
            // declaration, and the grouping comments only label the arguments.
            OwnerInfoItem(
                windowInfo = windowInfo,
                // email
                emailTextState = emailTextState,
                generalError = generalError,
                emailTextStateError = emailTextStateError,
                validateEmailMatch = validateEmailMatch,
                emailMatchTextStateError = emailMatchTextStateError,
                // confirm email
                confirmEmailTextState = confirmEmailTextState,
                confirmEmailTextStateError = confirmEmailTextStateError,
                // phone
                phoneTextState = phoneTextState,
                phoneTextStateError = phoneTextStateError,
                countryCodeTextState = countryCodeTextState,
                // birthday
                birthdayTextState = birthdayTextState,
                birthdayTextStateError = birthdayTextStateError,
                // password
                passwordTextState = passwordTextState,
                passwordTextStateError = passwordTextStateError,
                validatePasswordMatch = validatePasswordMatch,
                // toggle password visibility
                passwordVisibility = passwordVisibility,
                // confirm password
                confirmPasswordTextState = confirmPasswordTextState,
                confirmPasswordTextStateError = confirmPasswordTextStateError,
                confirmPasswordVisibility = confirmPasswordVisibility,
                passwordMatchTextStateError = passwordMatchTextStateError,
                validateConfirmPassword = validateConfirmPassword,
                keyboardController = keyboardController,
                // gender
                genderStateError = genderStateError,
                genderTextState = genderTextState,
                validateGender = validateGender,
                // first name
                firstNameTextState = firstNameTextState,
                firstNameTextStateError = firstNameTextStateError,
                validateFirstName = validateFirstName,
                focusManager = focusManager,
                // last name
                lastNameTextState = lastNameTextState,
                lastNameTextStateError = lastNameTextStateError,
                validateLastName = validateLastName,
                // email validation
                validateEmail = validateEmail,
                validateConfirmEmail = validateConfirmEmail,
                validatePhone = validatePhone,
                // birthday calendar picker
                birthdayEndDate = birthdayEndDate,
                activity = activity,
                birthdayStartDate = birthdayStartDate,
                birthdayOpenCalenderDate = birthdayOpenCalenderDate,
                validateBirthday = validateBirthday,
                validatePassword = validatePassword,
                // language
                language = language,
                // community button state
                communityInfo = communityInfo,
                haptic = haptic,
                proceedClick = proceedClick
            )
        }
    }
}
