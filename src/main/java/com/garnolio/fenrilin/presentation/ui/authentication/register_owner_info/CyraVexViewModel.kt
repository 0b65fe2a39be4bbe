/*
 * Holds the owner sign-up form as Compose mutable states and checks it one field at a time. Each
 * validate method writes a (hasError, message) pair into its field's error state and appends that
 * flag to validationResults. A caller that clears the list, runs the validators and looks for any
 * true flag learns whether the form may be sent. onTriggerEvent starts either the
 * community-details fetch or the register call. Each one collects the repository's flow in
 * viewModelScope and copies every emission into communityDetails or registerResponse, with its
 * status going into loadingState.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info

import com.garnolio.fenrilin.domain.authentication.CommunityDetails
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import app.analytics.AnalyticsLogger
import app.util.DateAndTimeUtils
import app.util.StringUtils
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel
import com.garnolio.fenrilin.utils.AuthenticationClickType
import com.garnolio.marsaBaghush.R
import dagger.hilt.android.lifecycle.HiltViewModel
import network.Resource
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import repository.AuthRepository

/**
 * All dependencies come from Hilt; dateAndTimeUtils is only a constructor parameter and is not
 * kept, and the date fields call parseSlashDate on the DateAndTimeUtils type itself.
 */
@HiltViewModel
class CyraVexViewModel @Inject constructor(
    val preferenceHelper: PreferenceHelper,
    private val repository: AuthRepository,
    val resourceProvider: ResourceProvider,
    dateAndTimeUtils: DateAndTimeUtils,
    val analytics: AnalyticsLogger,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Null when the saved state has no entry under this key; in that case getCommunityDetails
     * throws on !!, and the proceed handler's ?. assignments do nothing.
     */
    val signUpRequest = savedStateHandle.get<SignUpRequestModel>("signUpRequest")

    /**
     * Read once from preferences when the view model is built.
     */
    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    val firstName = mutableStateOf("")
    val lastName = mutableStateOf("")
    val email = mutableStateOf("")
    val confirmEmail = mutableStateOf("")
    val phone = mutableStateOf("")
    val countryCode = mutableStateOf("")
    val dateOfBirth = mutableStateOf("")
    val password = mutableStateOf("")
    val confirmPassword = mutableStateOf("")
    val isTermsChecked = mutableStateOf(false)
    val isPrivacyChecked = mutableStateOf(false)
    /**
     * Parsed eagerly with !!, so construction throws if parseSlashDate cannot read this
     * string.
     */
    val minimumDate: Date = DateAndTimeUtils.parseSlashDate("1/1/1920")!!
    val maximumDate: Date = DateAndTimeUtils.parseSlashDate("1/1/1980")!!
    val calendar: Calendar = Calendar.getInstance()

    val gender = mutableStateOf("")

    val isDatePickerVisible = mutableStateOf(false)

    // Error section
    val firstNameError = mutableStateOf(Pair(false, ""))
    val lastNameError = mutableStateOf(Pair(false, ""))
    val emailError = mutableStateOf(Pair(false, ""))
    val confirmEmailError = mutableStateOf(Pair(false, ""))
    val emailMatchError = mutableStateOf(Pair(false, ""))
    val phoneError = mutableStateOf(Pair(false, ""))
    val dateOfBirthError = mutableStateOf(Pair(false, ""))
    val passwordError = mutableStateOf(Pair(false, ""))
    val confirmPasswordError = mutableStateOf(Pair(false, ""))
    val passwordMatchError = mutableStateOf(Pair(false, ""))
    val genderError = mutableStateOf(Pair(false, ""))

    var lastClickType: AuthenticationClickType? = null

    var selectedCountryCode = ""
    var pendingEmail: String? = null
    var pendingPhone = ""

    var isSubmitting: Boolean? = null
    val isDateOfBirthChecked = mutableStateOf(false)

    /**
     * The message used in every cleared error pair.
     */
    val defaultText = ""
    /**
     * Gets one flag per validate call, in call order, with true meaning that field failed. Nothing
     * here clears it, so callers clear it before each round of checks or old failures keep
     * blocking.
     */
    val validationResults = ArrayList<Boolean>()

    private val communityTerms = mutableStateOf<Any?>(null)
    val communityDetails = mutableStateOf<Resource<CommunityDetails>?>(null)

    val registerResponse = mutableStateOf<Resource<com.garnolio.fenrilin.domain.common.Status>?>(null)

    // The screen's loading state, the password fields' visibility and the form's general error line
    val loadingState = mutableStateOf(com.garnolio.fenrilin.utils.Status.DEFAULT)
    val isPasswordVisible = mutableStateOf(false)
    val isConfirmPasswordVisible = mutableStateOf(false)
    val generalError = mutableStateOf(false)

    /**
     * Example: an empty firstName gives (true, the required text) and appends true; any non-empty
     * value, even spaces, gives (false, "").
     */
    fun validateFirstName() {
        firstNameError.value = if (firstName.value.isEmpty()) Pair(
            true,
            resourceProvider.getString(R.string.register_owner_first_name_required)
        ) else Pair(false, defaultText)
        validationResults.add(firstNameError.value.first)
    }

    fun validateLastName() {
        lastNameError.value = if (lastName.value.isEmpty()) Pair(
            true,
            resourceProvider.getString(R.string.register_owner_last_name_required)
        ) else Pair(false, defaultText)
        validationResults.add(lastNameError.value.first)
    }

    fun validateEmail() {
        emailError.value = if (email.value.isEmpty()) {
            Pair(true, resourceProvider.getString(R.string.register_owner_email_required))
        } else {
            val currentEmail = email.value.trim().lowercase()
            if (StringUtils.isValidEmail(currentEmail)) Pair(false, defaultText)
            else Pair(true, resourceProvider.getString(R.string.register_owner_email_format))
        }
        validationResults.add(emailError.value.first)
    }

    fun validateConfirmEmail() {
        confirmEmailError.value = if (confirmEmail.value.isEmpty()) {
            Pair(true, resourceProvider.getString(R.string.register_owner_confirm_email_required))
        } else {
            val currentConfirmEmail = confirmEmail.value.trim().lowercase()
            if (StringUtils.isValidEmail(currentConfirmEmail)) Pair(false, defaultText)
            else Pair(true, resourceProvider.getString(R.string.register_owner_confirm_email_format))
        }
        validationResults.add(confirmEmailError.value.first)
    }

    fun validateEmailMatch() {
        if (email.value.isNotEmpty()) {
            if (confirmEmail.value.isNotEmpty()) {
                emailMatchError.value = if (email.value == confirmEmail.value) Pair(false, defaultText) else Pair(
                    true,
                    resourceProvider.getString(R.string.register_owner_email_match)
                )
            }
        }
        validationResults.add(emailMatchError.value.first)
    }

    /**
     * This changes phone itself: for a valid number starting with '0', such as "0791", one zero is
     * removed to give "791". Each later call removes another leading zero for as long as the value
     * stays valid.
     */
    fun validatePhone() {
        phoneError.value = if (phone.value.isEmpty()) Pair(
            true,
            resourceProvider.getString(R.string.register_owner_phone_required)
        ) else {
            if (StringUtils.isValidPhone(phone.value.trim().lowercase())) {
                // Drop the leading zero; the country code is prepended on submit
                if (phone.value[0] == '0') {
                    phone.value = phone.value.substring(1, phone.value.length)
                }
                Pair(false, defaultText)
            } else Pair(true, resourceProvider.getString(R.string.register_owner_phone_format))
        }
        validationResults.add(phoneError.value.first)
    }

    fun validateDateOfBirth() {
        dateOfBirthError.value = if (dateOfBirth.value.isEmpty()) Pair(
            true,
            resourceProvider.getString(R.string.register_owner_date_of_birth_required)
        ) else Pair(false, defaultText)
        validationResults.add(dateOfBirthError.value.first)
    }

    /**
     * The untrimmed password is checked, while the proceed handler stores the trimmed one.
     */
    fun validatePassword() {
        passwordError.value = if (password.value.isEmpty()) {
            Pair(true, resourceProvider.getString(R.string.register_owner_password_required))
        } else {
            if (StringUtils.isValidPassword(password.value)) Pair(false, defaultText)
            else Pair(true, resourceProvider.getString(R.string.register_owner_password_invalid))
        }
        validationResults.add(passwordError.value.first)
    }

    fun validateConfirmPassword() {
        confirmPasswordError.value = if (confirmPassword.value.isEmpty()) {
            Pair(true, resourceProvider.getString(R.string.register_owner_confirm_password_required))
        } else {
            if (StringUtils.isValidPassword(confirmPassword.value)) Pair(false, defaultText)
            else Pair(true, resourceProvider.getString(R.string.register_owner_password_invalid))
        }
        validationResults.add(confirmPasswordError.value.first)
    }

    /**
     * Follows the same rule as validateEmailMatch: the stored flag is kept when either field is
     * empty, and the raw strings are compared exactly.
     */
    fun validatePasswordMatch() {
        if (password.value.isNotEmpty()) {
            if (confirmPassword.value.isNotEmpty()) {
                passwordMatchError.value = if (password.value == confirmPassword.value) Pair(false, defaultText) else Pair(
                    true,
                    resourceProvider.getString(R.string.register_owner_password_match)
                )
            }
        }
        validationResults.add(passwordMatchError.value.first)
    }

    fun validateGender() {
        genderError.value = if (gender.value.isEmpty()) {
            Pair(true, resourceProvider.getString(R.string.register_owner_gender_error))
        } else Pair(false, defaultText)
        validationResults.add(genderError.value.first)
    }

    /**
     * Runs the chosen request in a new viewModelScope coroutine; Success starts the
     * community-details fetch, Failure starts the register call, and any other state does nothing.
     */
    fun onTriggerEvent(event: CyraVexState) {
        viewModelScope.launch {
            when (event) {
                CyraVexState.Success.instance -> getCommunityDetails()
                CyraVexState.Failure.instance -> sendOwnerRegisterRequest()
                else -> Unit
            }
        }
    }

    /**
     * Throws if signUpRequest or its communityId is null. launchIn returns at once and collects in
     * its own job; each emission replaces communityDetails, stores its message in communityTerms
     * and sets loadingState.
     */
    suspend fun getCommunityDetails(){
        val response = repository.fetchCommunityDetails(signUpRequest!!.communityId!!,"terms")
        response.onEach {
            this.communityDetails.value = it
            this.communityTerms.value = it.message
            loadingState.value = it.status
        }.launchIn(viewModelScope)
    }

    /**
     * Sends signUpRequest as it stands, so the proceed handler fills it first; emissions update
     * registerResponse, communityTerms and loadingState the same way.
     */
    suspend fun sendOwnerRegisterRequest(){
        val response = repository.sendOwnerRegisterRequest(signUpRequest)
        response.onEach {
            this.registerResponse.value = it
            this.communityTerms.value = it.message
            loadingState.value = it.status
        }.launchIn(viewModelScope)
    }
}
