/*
 * Holds the state of a sign-up form: each input is a Compose mutable state, and each has a paired
 * error state made of a flag and a localized message. Every validator reads one input, sets its
 * error pair and appends that flag to validationResults. A caller therefore clears the list, runs
 * the validators, and treats any true entry as a failed form. Community id and name come from the
 * saved-state arguments. Once the request model is filled, sendOwnerRegisterRequest collects the
 * repository flow in viewModelScope and copies every emission into result and status.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_dorra_owner_info

import com.garnolio.fenrilin.domain.authentication.CommunityDetails
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import app.util.StringUtils
import com.garnolio.fenrilin.domain.authentication.DorraCheckIdInformation
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel
import com.garnolio.fenrilin.utils.AuthenticationClickType
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import network.Resource
import repository.AuthRepository
import javax.inject.Inject

@HiltViewModel
class CyraVexViewModel @Inject constructor(
    val preferenceHelper: PreferenceHelper,
    val repository: AuthRepository,
    val resourceProvider: ResourceProvider,
    val analytics: AnalyticsLogger,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    val language = mutableStateOf(preferenceHelper.selectedLanguage)
    /**
     * getLiveData with an initial value stores an empty string when no argument was passed under
     * this key, so readers see "" and not a missing entry. The same holds for communityName.
     */
    val communityId = savedStateHandle.getLiveData<String>("communityId", String())
    val communityName = savedStateHandle.getLiveData<String>("communityName", String())

    /**
     * A single mutable request object; the proceed handler writes its fields in place just before
     * sending it.
     */
    val signUpRequest = SignUpRequestModel()
    val firstName = mutableStateOf("")
    val email = mutableStateOf("")
    val mobile = mutableStateOf("")
    val lastName = mutableStateOf("")
    val dateOfBirth = mutableStateOf("")
    val password = mutableStateOf("")
    var clickType: AuthenticationClickType? =null

    val confirmPassword = mutableStateOf("")
    val termsAccepted = mutableStateOf(false)
    val newsletterOptIn = mutableStateOf(false)
    val gender = mutableStateOf("")
    val isEnabled = mutableStateOf(false)

    /**
     * The first value is true when the field fails; the second is the message to show. A pair of
     * (false, "") means no error.
     */
    val emailError = mutableStateOf(Pair(false, ""))
    val mobileError = mutableStateOf(Pair(false, ""))
    val firstNameError = mutableStateOf(Pair(false, ""))
    val lastNameError = mutableStateOf(Pair(false, ""))
    val dateOfBirthError = mutableStateOf(Pair(false, ""))
    val passwordError = mutableStateOf(Pair(false, ""))
    val confirmPasswordError = mutableStateOf(Pair(false, ""))
    val passwordMatchError = mutableStateOf(Pair(false, ""))
    val genderError = mutableStateOf(Pair(false, ""))
    var cachedId = ""
    var cachedName = ""

    val showPassword = mutableStateOf(false)
    val placeholder = ""

    /**
     * Must be assigned before the proceed handler builds the request, because the handler reads
     * clientCode from it.
     */
    lateinit var userInformation: DorraCheckIdInformation

    // region Validations
    val validationResults = arrayListOf<Boolean>()
    /**
     * Starts at DEFAULT and is then overwritten with the status of each resource the register flow
     * emits.
     */
    val status = mutableStateOf<Status>(Status.DEFAULT)
    val errorMessage = mutableStateOf<Resource<CommunityDetails>?>(null)
    val result = mutableStateOf<Resource<com.garnolio.fenrilin.domain.common.Status>?>(null)

    /**
     * Only checks that a date is present; no format or range is tested here.
     */
    fun validateDateOfBirth() {
        if (dateOfBirth.value.isEmpty()){
            dateOfBirthError.value = Pair(true, resourceProvider.getString(R.string.register_owner_date_of_birth_required))
        }else dateOfBirthError.value = Pair(false, "")
        // A true flag is appended on error. For example, an empty date adds true, and that single
        // entry is enough to block the request.
        validationResults.add(dateOfBirthError.value.first)
    }

    fun validateConfirmPassword() {
        if (confirmPassword.value.isEmpty()) {
            confirmPasswordError.value = Pair(true, resourceProvider.getString(R.string.register_owner_confirm_password_required))
        } else if (!StringUtils.isValidPassword(confirmPassword.value)) {
            confirmPasswordError.value = Pair(true, resourceProvider.getString(R.string.register_owner_password_invalid))
        }else confirmPasswordError.value = Pair(false, "")
        validationResults.add(confirmPasswordError.value.first)
    }

    fun validateEmail() {
        if (email.value.isEmpty()) {
            emailError.value = Pair(true, resourceProvider.getString(R.string.register_owner_email_required))
        } else if (!StringUtils.isValidEmail(email.value.lowercase().trim())) {
            emailError.value = Pair(true, resourceProvider.getString(R.string.register_owner_email_format))
        }else emailError.value = Pair(false, "")
        validationResults.add(emailError.value.first)
    }

    fun validateGender() {
        if (gender.value.isEmpty()) {
            genderError.value = Pair(true, resourceProvider.getString(R.string.register_owner_gender_error))
        }else genderError.value = Pair(false, "")
        validationResults.add(genderError.value.first)
    }

    fun validatePassword() {
        if (password.value.isEmpty()) {
            passwordError.value = Pair(true, resourceProvider.getString(R.string.register_owner_password_required))
        } else if (!StringUtils.isValidPassword(password.value)) {
            passwordError.value = Pair(true, resourceProvider.getString(R.string.register_owner_password_invalid))
        }else passwordError.value = Pair(false, "")
        validationResults.add(passwordError.value.first)
    }

    fun validatePasswordMatch(){
        // The two values are compared only when both are filled. Otherwise passwordMatchError
        // keeps its previous value, and that value is the flag appended below.
        if (password.value.isNotEmpty() &&  confirmPassword.value.isNotEmpty()){
            // The comparison is exact, so values that differ only in case or in surrounding spaces
            // count as a mismatch.
            if (password.value != confirmPassword.value){
                passwordMatchError.value = Pair(true, resourceProvider.getString(R.string.register_owner_password_match))
            }else passwordMatchError.value = Pair(false, "")
        }
        validationResults.add(passwordMatchError.value.first)
    }
    // endregion

    suspend fun sendOwnerRegisterRequest() {
        // The repository returns a flow of resources; nothing is sent until that flow is collected
        // below.
        val result = repository.sendDorraOwnerRegisterRequest(signUpRequest)
        result.onEach {
            // The qualified name is needed to reach the property, because the local val result
            // shadows it.
            this@CyraVexViewModel.result.value = it
            status.value = it.status
        }.launchIn(viewModelScope)
    }
}
