/*
 * Holds the Compose state behind the invited-user registration form: editable fields, per-field
 * error pairs, dialog state and the outcome of the sign-up call. onTriggerEvent is the entry
 * point. One event prefills the names, phone and email from allResponse, and the other sends
 * signUpRequest through the repository and mirrors each emitted Resource into registerResult and
 * status. Each validate method sets its field's error pair and appends that flag to
 * validationErrors, which ProceedClickHandler clears before running them and then reads.
 * allResponse must be set before the prefill event, and invitedUserInformation before a request is
 * built.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_for_invited_users

import app.analytics.AnalyticsLogger
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnolio.fenrilin.domain.common.MemberItem
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel
import com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info.CyraVexState
import com.garnolio.fenrilin.utils.AuthenticationClickType
import com.garnolio.marsaBaghush.R
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import network.Resource
import javax.inject.Inject
import repository.AuthRepository
import util.isValidPassword
import util.isValidPhone

@HiltViewModel
class RegisterForInvitedUserViewModel @Inject constructor(
    val analytics: AnalyticsLogger,
    val preferenceHelper: PreferenceHelper,
    val resourceProvider: ResourceProvider,
    private val repository: AuthRepository
) : ViewModel() {

    /**
     * Filled in place by ProceedClickHandler and sent as is, so values from an earlier attempt
     * stay until they are overwritten.
     */
    val signUpRequest = SignUpRequestModel()
    var clickType: AuthenticationClickType? = null
    /**
     * Set by the Success branch of onTriggerEvent; reading it before that throws, and the proceed
     * handler reads its communityId.
     */
    lateinit var invitedUserInformation: MemberItem
    lateinit var allResponse: Status
    var unit: String = ""
    var unitId: String = ""

    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)


    val firstName = mutableStateOf("")
    val lastName = mutableStateOf("")
    val email = mutableStateOf("")
    val countryCode = mutableStateOf("")
    val phone = mutableStateOf("")
    val dateOfBirth = mutableStateOf("")
    val password = mutableStateOf("")
    val confirmPassword = mutableStateOf("")
    val gender = mutableStateOf("")
    val isPasswordVisible = mutableStateOf(false)
    val isConfirmPasswordVisible = mutableStateOf(false)
    val isGenderMenuExpanded = mutableStateOf(false)

    /**
     * Each error pair is (has error, message), and the message is empty whenever the flag is
     * false.
     */
    val phoneError = mutableStateOf<Pair<Boolean, String>>(Pair(false, ""))
    val dateOfBirthError = mutableStateOf<Pair<Boolean, String>>(Pair(false, ""))
    val passwordError = mutableStateOf<Pair<Boolean, String>>(Pair(false, ""))
    val confirmPasswordError = mutableStateOf<Pair<Boolean, String>>(Pair(false, ""))
    val passwordMatchError = mutableStateOf<Pair<Boolean, String>>(Pair(false, ""))
    val genderError = mutableStateOf<Pair<Boolean, String>>(Pair(false, ""))

    var draftUnit = ""
    var draftUnitId = ""

    val isLoading = mutableStateOf(false)

    val emptyText = ""

    /**
     * Holds one flag per validator call, in call order; true means that check failed.
     */
    val validationErrors = ArrayList<Boolean>()

    val status = mutableStateOf(com.garnolio.fenrilin.utils.Status.DEFAULT)
    val registerResult =
        mutableStateOf<Resource<Status>?>(null)

    // What the screen's dialogs say and where the success dialog leads
    val generalError = mutableStateOf(false)
    val showInfoDialog = mutableStateOf(false)
    var infoDialogMessage = ""
    var dialogMessage = ""
    var dialogButtonText = ""
    var dialogNavigation: AuthenticationClickType? = null

    fun onTriggerEvent(event: CyraVexState) {
        // The work runs in viewModelScope, so the method returns before it finishes and the fields
        // change a moment later.
        viewModelScope.launch {
            if (event == CyraVexState.Failure.instance) {
                sendOwnerRegisterRequest()
            } else if (event == CyraVexState.Success.instance) {
                // The cast throws if member is not a MemberItem. Unit, unitId, the names and the
                // email use toString, so a null source becomes the text "null" rather than an
                // empty field.
                invitedUserInformation = allResponse.member as MemberItem
                unit = allResponse.unitName.toString()
                unitId = allResponse.unitId.toString()
                firstName.value = invitedUserInformation.firstname.toString()
                lastName.value = invitedUserInformation.lastname.toString()
                // When the phone list is missing or empty the phone field is left empty.
                phone.value = invitedUserInformation.contactDetails?.phones?.mobile?.firstOrNull()?.toString() ?: ""
                email.value = invitedUserInformation.contactDetails?.emails?.primaryEmail.toString()
            }
        }
    }

    suspend fun sendOwnerRegisterRequest() {
        // launchIn starts collecting in viewModelScope and returns at once, so this function does
        // not wait for the response; every emission overwrites registerResult and status, leaving
        // the last one in place.
        repository.valdaRel(signUpRequest).onEach {
            registerResult.value = it
            status.value = it.status
        }.launchIn(viewModelScope)
    }

    fun validatePhone() {

        phoneError.value = when {
            phone.value.isEmpty() -> Pair(true, resourceProvider.getString(R.string.register_owner_phone_required))
            // The format check runs on a lowercased, trimmed copy, but the leading-zero test and
            // the stripping act on the raw value.
            phone.value.lowercase().trim().isValidPhone() -> {
                // Drops the leading zero of the number
                if (phone.value[0] == '0') {
                    // For example, "0123" becomes "123"; the field itself is updated, so both the
                    // shown text and the later request lose the zero.
                    val arabicPhone = phone.value.substring(1, phone.value.length)
                    phone.value = arabicPhone
                }
                Pair(false, "")
            }
            else -> Pair(true, resourceProvider.getString(R.string.register_owner_phone_format))
        }
        // The flag is appended whichever branch ran, keeping one entry per call.
        validationErrors.add(phoneError.value.first)
    }

    fun validateDateOfBirth() {
        dateOfBirthError.value = when {
            dateOfBirth.value.isEmpty() -> {
                Pair(
                    true, resourceProvider.getString(R.string.register_owner_date_of_birth_required)
                )
            }
            else -> {
                Pair(false, "")
            }
        }
        validationErrors.add(dateOfBirthError.value.first)
    }

    fun validatePassword() {
        passwordError.value = when {
            password.value.isEmpty() -> {
                Pair(
                    true,
                    resourceProvider.getString(R.string.register_owner_password_required)
                )
            }

            // The untrimmed value is checked here, although the request later stores a trimmed
            // copy.
            password.value.isValidPassword() -> {
                Pair(false, "")
            }

            else -> {
                Pair(
                    true, resourceProvider.getString(R.string.register_owner_password_invalid)
                )
            }
        }
        validationErrors.add(passwordError.value.first)
    }

    fun validateConfirmPassword() {
        confirmPasswordError.value = when {
            confirmPassword.value.isEmpty() -> {
                Pair(
                    true,
                    resourceProvider.getString(R.string.register_owner_confirm_password_required)
                )
            }

            // The confirmation gets the same format check and the same invalid message as the
            // password.
            confirmPassword.value.isValidPassword() -> {
                Pair(false, "")
            }

            else -> {
                Pair(
                    true, resourceProvider.getString(R.string.register_owner_password_invalid)
                )
            }
        }
        validationErrors.add(confirmPasswordError.value.first)
    }

    fun validatePasswordMatch() {
        // When either field is empty, the match error is not recomputed, so the previous result is
        // kept and appended again; the empty field already carries its own required error.
        if (password.value.isNotEmpty() && confirmPassword.value.isNotEmpty()) {
            passwordMatchError.value = when (password.value == confirmPassword.value) {
                true -> {
                    Pair(false, "")
                }

                else -> {
                    Pair(
                        true, resourceProvider.getString(R.string.register_owner_password_match)
                    )
                }
            }
        }
        validationErrors.add(passwordMatchError.value.first)
    }

    /**
     * gender holds the chosen display text, so only an empty choice fails here.
     */
    fun validateGender() {
        genderError.value = when {
            gender.value.isEmpty() -> {
                Pair(
                    true,
                    resourceProvider.getString(R.string.register_owner_gender_error)
                )
            }

            else -> {
                Pair(false, "")
            }
        }
        validationErrors.add(genderError.value.first)
    }
}
