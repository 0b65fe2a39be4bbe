/*
 * Lays out the owner-info registration form as one item in a full-size lazy list. It hands the
 * text, visibility and error states, and the validation and proceed callbacks, to a
 * CyraVexViewItem and renders its Content. The focus manager, keyboard controller, URI handler and
 * window info are gathered here and passed down as plain values. The caller owns every
 * MutableState, and this function passes the same objects along, so writes made inside the item
 * are seen by the caller.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_brisavan_owner_info

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalUriHandler
import androidx.fragment.app.FragmentActivity
import com.garnolio.fenrilin.domain.authentication.CommunityDetails
import com.garnolio.fenrilin.utils.Language
import network.Resource
import windowsize.rememberWindowInfo

/**
 * Each error is a Pair of a flag and a message. The validate lambdas take no arguments and return
 * nothing, so any effect they have comes through state they capture from the caller.
 */
@Composable
fun CyraVexView(
    activity: FragmentActivity,
    language: MutableState<Language>,
    accountIDTextState: MutableState<String>,
    firstNameTextState: MutableState<String>,
    lastNameTextState: MutableState<String>,
    emailTextState: MutableState<String>,
    birthdayTextState: MutableState<String>,
    countryCodeTextState: MutableState<String>,
    phoneTextState: MutableState<String>,
    passwordTextState: MutableState<String>,
    confirmPasswordTextState: MutableState<String>,
    passwordVisibility: MutableState<Boolean>,
    confirmPasswordVisibility: MutableState<Boolean>,
    genderTextState: MutableState<String>,

    // Error state objects
    generalError: MutableState<Boolean>,
    firstNameTextStateError: MutableState<Pair<Boolean, String>>,
    lastNameTextStateError: MutableState<Pair<Boolean, String>>,
    emailTextStateError: MutableState<Pair<Boolean, String>>,
    emailMatchTextStateError: MutableState<Pair<Boolean, String>>,
    phoneTextStateError: MutableState<Pair<Boolean, String>>,
    birthdayTextStateError: MutableState<Pair<Boolean, String>>,
    passwordTextStateError: MutableState<Pair<Boolean, String>>,
    confirmPasswordTextStateError: MutableState<Pair<Boolean, String>>,
    passwordMatchTextStateError: MutableState<Pair<Boolean, String>>,
    genderStateError: MutableState<Pair<Boolean, String>>,
    communityInfo: MutableState<Resource<CommunityDetails>?>,

    // Validations
    validateEmail: () -> Unit,
    validatePhone: () -> Unit,
    validateBirthday: () -> Unit,
    validatePassword: () -> Unit,
    validatePasswordMatch: () -> Unit,
    validateConfirmPassword: () -> Unit,
    validateGender: () -> Unit,
    proceedClick: () -> Unit,
) {

    // Composition locals can only be read from composable code, so they are read here in the body
    // and passed to the item as ordinary constructor arguments.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val uriHandler = LocalUriHandler.current

    val windowInfo = rememberWindowInfo()

    // A LazyColumn with a single item makes the whole form scroll as one block. The form is not
    // split into separately loaded rows, so all of its content composes together.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
    ) {
        item {

            // A new CyraVexViewItem is built from positional arguments each time this item
            // recomposes, so their order must match its constructor exactly. Many neighbouring
            // arguments share a type, such as MutableState<String> or MutableState<Pair<Boolean,
            // String>>, so a swap would still compile. with() makes the item the receiver so that
            // Content() is called on it.
            with(CyraVexViewItem(
                windowInfo,
                emailTextState,
                emailTextStateError,
                generalError,
                phoneTextState,
                phoneTextStateError,
                countryCodeTextState,
                birthdayTextState,
                birthdayTextStateError,
                passwordTextState,
                passwordTextStateError,
                validatePasswordMatch,
                passwordVisibility,
                confirmPasswordTextState,
                confirmPasswordTextStateError,
                confirmPasswordVisibility,
                passwordMatchTextStateError,
                validateConfirmPassword,
                keyboardController,
                genderStateError,
                genderTextState,
                validateGender,
                communityInfo,
                firstNameTextState,
                firstNameTextStateError,
                focusManager,
                lastNameTextState,
                lastNameTextStateError,
                validateEmail,
                validatePhone,
                activity,
                validateBirthday,
                validatePassword,
                language,
                uriHandler,
                proceedClick
            )) { Content() }
        }
    }
}
