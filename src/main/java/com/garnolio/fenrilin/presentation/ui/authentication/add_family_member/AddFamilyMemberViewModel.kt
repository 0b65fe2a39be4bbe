/*
 * Holds the Compose state for a form that invites a secondary family member: four text inputs plus
 * a relationship value, each input paired with an error flag and message. Each validate method
 * sets its field's error pair and appends that flag to validationResults, so a caller can run the
 * checks and then look for any true entry. onTriggerEvent sends whatever the request object holds
 * at that moment through the repository and copies each emitted Resource into response and status.
 * resetFields returns all of this state to empty so the form can be reused.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.add_family_member

import app.analytics.AnalyticsLogger
import app.util.StringUtils
import androidx.compose.runtime.mutableStateOf
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.authentication.InviteSecondaryMemberRequestModel
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import network.Resource
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import repository.AuthRepository
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.Locale
import javax.inject.Inject

class AddFamilyMemberViewModel @Inject constructor(
    val preferenceHelper: PreferenceHelper, val repository: AuthRepository,
    val resourceProvider: ResourceProvider,
    val analytics: AnalyticsLogger,
) : ViewModel() {
    /**
     * Read once when the view model is created, so a later change to the stored language is not
     * reflected here unless this state is reassigned.
     */
    val language = mutableStateOf(preferenceHelper.selectedLanguage)

    val status = mutableStateOf(Status.DEFAULT)

    // Fields for "First Name" field
    val firstName = mutableStateOf("")

    // Fields for "Last Name" field
    val lastName = mutableStateOf("")

    // Fields for the email address field
    val email = mutableStateOf("")

    // Fields for "Phone" field
    val phone = mutableStateOf("")

    val isLoading = mutableStateOf(false)

    // Field for the "first name" checking
    val firstNameError = mutableStateOf(Pair(false, ""))

    // Field for the "last name" checking
    val lastNameError = mutableStateOf(Pair(false, ""))

    // Field for the "email address" checking
    val emailError = mutableStateOf(Pair(false, ""))

    // Field for the "phone" checking
    val phoneError = mutableStateOf(Pair(false, ""))

    val relationship = mutableStateOf("")

    // Error flags collected by the validation methods
    val validationResults = ArrayList<Boolean>()

    var request = InviteSecondaryMemberRequestModel()

    val requestResult =
        mutableStateOf(Triple(first = false, second = false, third = ""))

    val response: MutableState<Resource<com.garnolio.fenrilin.domain.common.Status>?> =
        mutableStateOf(null)

    fun onTriggerEvent() {
        viewModelScope.launch {
            sendSecondaryMemberRequest()
        }
    }

    private suspend fun sendSecondaryMemberRequest() {
        // launchIn starts a separate collection in viewModelScope, so this returns right after
        // subscribing. Each emission, for example a loading state and then a result, overwrites
        // response and status in turn.
        repository.inviteSecondaryMember(request).onEach {
            response.value = it
            status.value = it.status
        }.launchIn(viewModelScope)
    }

    fun resetFields() {
        firstName.value = ""

        lastName.value = ""

        email.value = ""

        phone.value = ""

        firstNameError.value = Pair(first = false, second = "")

        lastNameError.value = Pair(first = false, second = "")

        emailError.value = Pair(first = false, second = "")

        phoneError.value = Pair(first = false, second = "")

        relationship.value = ""

        validationResults.clear()

        // A fresh model keeps values from a previous invite from being sent again.
        request = InviteSecondaryMemberRequestModel()

        // Clearing the response keeps the UI from acting again on the previous result.
        response.value = null
    }

    // Method to validate the "first name"
    fun validateFirstName() {
        // isEmpty does not trim, so a name made only of spaces passes this check.
        firstNameError.value = if (firstName.value.isEmpty()) {
            Pair(
                first = true, second = resourceProvider.getString(
                    R.string.register_owner_first_name_required
                )
            )
        } else {
            Pair(first = false, second = "")
        }

        // Add the validation result to the list
        validationResults.add(firstNameError.value.first)
    }

    // Method to validate the "last name"
    fun validateLastName() {
        lastNameError.value = if (lastName.value.isEmpty()) {
            Pair(
                first = true, second = resourceProvider.getString(
                    R.string.register_owner_last_name_required
                )
            )
        } else {
            Pair(first = false, second = "")
        }

        // Add the validation result to the list
        validationResults.add(lastNameError.value.first)
    }

    // Method to validate the "email address"
    fun validateEmail() {
        emailError.value = if (email.value.isEmpty()) {
            Pair(
                first = true, second = resourceProvider.getString(
                    R.string.register_owner_email_required
                )
            )
        } else {
            // The lowercased, trimmed copy is used only for the format check; the stored email
            // keeps what the user typed.
            val trimmedInput = email.value.lowercase(Locale.ROOT).trim()

            if (!StringUtils.isValidEmail(trimmedInput)) {
                Pair(
                    first = true, second = resourceProvider.getString(
                        R.string.register_owner_email_format
                    )
                )
            } else {
                Pair(first = false, second = "")
            }
        }

        // Add the validation result to the list
        validationResults.add(emailError.value.first)
    }

    // Method to validate the "phone number"
    fun validatePhone() {
        phoneError.value = if (phone.value.isEmpty()) {
            Pair(
                first = true, second = resourceProvider.getString(
                    R.string.register_owner_phone_required
                )
            )
        } else {
            // As with email, only this trimmed copy is checked. The leading-zero test below reads
            // the untrimmed value, so input that starts with a space keeps its zero.
            val trimmedInput = phone.value.lowercase(Locale.ROOT).trim()

            if (!StringUtils.isValidPhone(trimmedInput)) {
                Pair(
                    first = true, second = resourceProvider.getString(
                        R.string.register_owner_phone_format
                    )
                )
            } else {
                // Remove the first "0" if exist
                if (phone.value[0] == '0') {
                    // This runs only after the number has passed validation, for example "0123"
                    // becomes "123". Each call strips one zero, so validating "00123" twice
                    // removes both zeros if the shortened number still passes.
                    phone.value = phone.value.substring(1, phone.value.length)
                }

                Pair(first = false, second = "")
            }
        }

        // Add the validation result to the list
        validationResults.add(phoneError.value.first)
    }
}
