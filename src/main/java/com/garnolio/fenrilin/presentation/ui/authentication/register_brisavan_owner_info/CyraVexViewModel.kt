/*
 * Holds a registering owner's personal details as Compose state, validates them and submits them
 * through AuthRepository. proceedClick clears validationResults, runs six validators that each
 * append their error flag, and only when every flag is false copies the fields into
 * signupRequestModel and triggers registration. onTriggerEvent sends one CyraVexState instance to
 * fetching community details and another to sending the register request. Both requests collect a
 * repository flow in viewModelScope and copy each emission into a result state and into status.
 * signupRequestModel is lateinit, so it must be assigned before validation passes or community
 * details are fetched.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_brisavan_owner_info

import com.garnolio.fenrilin.domain.authentication.CommunityDetails
import app.analytics.AnalyticsLogger
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel
import com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info.CyraVexState
import com.garnolio.fenrilin.utils.AuthenticationClickType
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import network.Resource
import repository.AuthRepository
import app.util.StringUtils

@HiltViewModel
class CyraVexViewModel @Inject constructor(
    val analytics: AnalyticsLogger, private val preferenceHelper: PreferenceHelper,
    val resourceProvider: ResourceProvider, private val repository: AuthRepository
) : ViewModel() {

    /**
     * Read once from preferenceHelper when the view model is built; nothing here updates it later.
     */
    val language = mutableStateOf(preferenceHelper.selectedLanguage)

    /* Sign Up Personal Info Data Fields */
    var firstName = mutableStateOf("")
    var lastName = mutableStateOf("")
    var accountId = mutableStateOf("")
    var email = mutableStateOf("")
    var phone = mutableStateOf("")

    var countryCode = mutableStateOf("")
    var dateOfBirth = mutableStateOf("")

    var password = mutableStateOf("")
    var confirmPassword = mutableStateOf("")

    var isSubmitting = mutableStateOf(false);

    val isTermsAccepted = mutableStateOf(false)
    val gender = mutableStateOf("")
    val isVerified = mutableStateOf(false)

    /**
     * In each error pair, first is the error flag and second is the message shown, which is empty
     * when there is no error.
     */
    var firstNameError = mutableStateOf(Pair(false, ""))
    var lastNameError = mutableStateOf(Pair(false, ""))

    private var accountIdError = mutableStateOf(Pair(false, ""))
    var emailError = mutableStateOf(Pair(false, ""))
    var mobileError = mutableStateOf(Pair(false, ""))
    var phoneError = mutableStateOf(Pair(false, ""))

    var dateOfBirthError = mutableStateOf(Pair(false, ""))

    var passwordError = mutableStateOf(Pair(false, ""))
    var confirmPasswordError = mutableStateOf(Pair(false, ""))
    var passwordMatchError = mutableStateOf(Pair(false, ""))
    var genderError = mutableStateOf(Pair(false, ""))

    var selectedCountry = ""

    var selectedUnit = ""

    var isLoading = mutableStateOf(false)

    private val placeholder = ""

    /**
     * Each validator appends its error flag here. proceedClick clears the list first, so after one
     * run it holds six entries. Calling validators on their own makes the list keep growing.
     */
    val validationResults = ArrayList<Boolean>()

    val status = mutableStateOf(Status.DEFAULT)

    /**
     * Reading or writing its properties before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var signupRequestModel: SignUpRequestModel

    /**
     * Stays null until the first emission from fetchCommunityDetails.
     */
    val communityDetails = mutableStateOf<Resource<CommunityDetails>?>(null)

    val signUpResult = mutableStateOf<Resource<com.garnolio.fenrilin.domain.common.Status>?>(null)

    var authenticationClickType: AuthenticationClickType? = null

    /**
     * Checks only that a date was chosen, not its format.
     */
    fun validateDateOfBirth() {
        dateOfBirthError.value = if (dateOfBirth.value.isEmpty()) Pair(
            true,
            resourceProvider.getString(R.string.register_owner_date_of_birth_required),
        ) else Pair(false, "")
        validationResults.add(dateOfBirthError.value.first)
    }

    /**
     * An empty field gets the required message. A non-empty one must pass the same password rule
     * as validatePassword. Equality with password is checked separately in validatePasswordMatch.
     */
    fun validateConfirmPassword() {
        val isConfirmPasswordEmpty = confirmPassword.value.isEmpty()
        confirmPasswordError.value = if (isConfirmPasswordEmpty) {
            Pair(
                true,
                resourceProvider.getString(R.string.register_owner_confirm_password_required),
            )
        } else {
            if (!StringUtils.isValidPassword(confirmPassword.value)) Pair(
                true,
                resourceProvider.getString(R.string.register_owner_password_invalid),
            ) else Pair(false, placeholder)

        }
        validationResults.add(confirmPasswordError.value.first)
    }


    fun validateGender() {
        genderError.value = if (gender.value.isEmpty()) Pair(
            true,
            resourceProvider.getString(R.string.register_owner_gender_error),
        ) else Pair(false, "")
        validationResults.add(genderError.value.first)
    }


    fun validatePassword() {
        val isPasswordEmpty = password.value.isEmpty()
        passwordError.value = if (isPasswordEmpty) {
            Pair(
                true,
                resourceProvider.getString(R.string.register_owner_password_required),
            )
        } else {
            if (!StringUtils.isValidPassword(password.value)) Pair(
                true,
                resourceProvider.getString(R.string.register_owner_password_invalid),
            ) else Pair(false, placeholder)

        }
        validationResults.add(passwordError.value.first)
    }

    fun validatePasswordMatch() {
        val passwordNotEmpty = password.value.isNotEmpty()
        val confirmPasswordNotEmpty = confirmPassword.value.isNotEmpty()
        // The match error is only re-evaluated when both fields are filled in
        if (passwordNotEmpty && confirmPasswordNotEmpty) {
            passwordMatchError.value = if (password.value == confirmPassword.value) Pair(false, placeholder) else Pair(
                true,
                resourceProvider.getString(R.string.register_owner_password_match),
            )
        }
        // If either field is empty, the flag from the last evaluation is appended unchanged. An
        // earlier mismatch therefore still counts as an error after the confirm field is cleared.
        validationResults.add(passwordMatchError.value.first)
    }

    fun validatePhone() {
        val isPhoneEmpty = phone.value.isEmpty()
        phoneError.value = if (isPhoneEmpty) {
            Pair(true, resourceProvider.getString(R.string.register_owner_phone_required))
        } else {
            // Lowercasing and trimming apply only to the copy being checked; phone itself is not
            // trimmed here.
            val phoneText = phone.value.lowercase(Locale.ROOT)
            if (!StringUtils.isValidPhone(phoneText.trim())) {
                Pair(
                    true,
                    resourceProvider.getString(R.string.register_owner_phone_format),
                )
            } else {
                // On success, one leading zero is stripped from the phone state itself, so
                // "0501234567" becomes "501234567" before countryCode is prefixed. The check uses
                // the untrimmed value, so a leading space stops the strip.
                if (phone.value[0] == '0') phone.value = phone.value.substring(
                    1, phone.value.length
                )
                Pair(false, placeholder)
            }
        }
        validationResults.add(phoneError.value.first)
    }

    /**
     * Declared as a function-valued property so it can be passed straight to a click handler. The
     * Boolean argument is ignored.
     */
    val proceedClick = fun(_: Boolean) {
        validationResults.clear()
        validatePhone()
        validateDateOfBirth()
        validatePassword()
        validateConfirmPassword()
        validatePasswordMatch()
        validateGender()
        // True only when all six appended flags are false.
        if (validationResults.none { it }) {
            signupRequestModel.firstName = firstName.value
            signupRequestModel.lastName = lastName.value
            signupRequestModel.email = email.value.trim().lowercase(Locale.ROOT)
            // Country code and phone are joined with no separator, for example "+44" and
            // "7700900123" give "+447700900123".
            signupRequestModel.mobile = countryCode.value + phone.value.trim()
            signupRequestModel.dateOfBirth = dateOfBirth.value
            signupRequestModel.password = password.value.trim()

            // The choice is compared with the localized labels, so a label in the current language
            // maps to a fixed "male" or "female". Any other value, including empty, becomes
            // "other".
            signupRequestModel.gender = when (gender.value) {
              resourceProvider.getString(R.string.gender_male) ->  "male"
                resourceProvider.getString(R.string.gender_female) -> "female"
                else -> "other"
            }
            signupRequestModel.platform = "android"
            signupRequestModel.flag = "primary"
            signupRequestModel.appVersion = "5.0.2"
            signupRequestModel.appId = FlavorParams.APP_ID
            // Used when no Firebase instance ID is stored.
            signupRequestModel.deviceToken = preferenceHelper.firebaseInstanceID
                ?: "no android device token"
            signupRequestModel.accountId = accountId.value.trim()
            analytics.logEvent("Sign up", "Authentication")
            // onTriggerEvent routes this instance to sendOwnerRegisterRequest.
            onTriggerEvent(CyraVexState.Failure.instance)
        }
    }

    /**
     * Events are compared with == against the shared Success and Failure instances. Any other
     * event launches a coroutine that does nothing.
     */
    fun onTriggerEvent(event: CyraVexState) {
        viewModelScope.launch {
            if (event == CyraVexState.Success.instance) {
                getCommunityDetails()
            } else if (event == CyraVexState.Failure.instance) {
                sendOwnerRegisterRequest()
            }
        }
    }

    /**
     * communityId!! throws NullPointerException if the model has no community ID. launchIn starts
     * a separate collection, so this suspend function returns without waiting for any emission.
     */
    private suspend fun getCommunityDetails() {
        repository.fetchCommunityDetails(
            signupRequestModel.communityId!!, "terms"
        ).onEach { dataState ->
            communityDetails.value = dataState
            // status follows each emission, so the UI can react to loading, success or error from
            // the same flow.
            status.value = dataState.status
        }.launchIn(viewModelScope)
    }

    private suspend fun sendOwnerRegisterRequest() {
        repository.sendBrisavanOwnerRegisterRequest(
            signupRequestModel
        ).onEach { dataState ->
            signUpResult.value = dataState
            // Each emission replaces signUpResult, leaving the latest state of the register
            // request.
            status.value = dataState.status
        }.launchIn(viewModelScope)
    }

}
