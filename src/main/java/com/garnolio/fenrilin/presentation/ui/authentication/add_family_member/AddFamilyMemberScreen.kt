package com.garnolio.fenrilin.presentation.ui.authentication.add_family_member

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * The add-family-member form as AddFamilyMemberFragment hosts it: AddFamilyMemberView with the
 * view model's fields, and the picked country code kept in countryCode before the caller hears of
 * it. The view's general error line follows its own field checks.
 */
@Composable
fun AddFamilyMemberScreen(
    firstName: MutableState<String>,
    lastName: MutableState<String>,
    email: MutableState<String>,
    phone: MutableState<String>,
    firstNameError: MutableState<Pair<Boolean, String>>,
    lastNameError: MutableState<Pair<Boolean, String>>,
    emailError: MutableState<Pair<Boolean, String>>,
    phoneError: MutableState<Pair<Boolean, String>>,
    countryCode: MutableState<String>,
    onFirstNameNext: () -> Unit,
    onLastNameNext: () -> Unit,
    onEmailNext: () -> Unit,
    onPhoneDone: () -> Unit,
    onCountryCodeChange: (String) -> Unit,
    onSkipClick: () -> Unit,
    onAddMemberClick: () -> Unit
) {
    // Held here and not hoisted: it starts false on each entry into composition, and nothing here
    // changes it.
    val generalError = remember { mutableStateOf(false) }
    AddFamilyMemberView(
        firstName, lastName, email, phone, generalError,
        firstNameError, lastNameError, emailError, phoneError,
        onFirstNameNext, onLastNameNext, onEmailNext, onPhoneDone,
        { code ->
            countryCode.value = code
            // countryCode is updated first, so the callback already sees the new code in the
            // state.
            onCountryCodeChange(code)
        },
        onSkipClick, onAddMemberClick
    )
}
