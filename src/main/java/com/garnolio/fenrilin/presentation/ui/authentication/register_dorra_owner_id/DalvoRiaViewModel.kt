/*
 * Holds the form state for a registration step: passport and phone inputs with their error pairs,
 * plus community values read from the saved state. The validate methods set each error pair and
 * append its flag to validationResult. sendOwnerRegisterRequest passes dorraId, ownerId and the
 * community id to the repository and copies each emitted Resource into registrationResponse and
 * registrationStatus.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_dorra_owner_id

import androidx.lifecycle.SavedStateHandle
import app.analytics.AnalyticsLogger
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import dagger.hilt.android.lifecycle.HiltViewModel
import repository.AuthRepository
import network.Resource
import androidx.compose.runtime.mutableStateOf
import util.isValidPhoneNumber
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import com.garnolio.fenrilin.domain.authentication.DorraCheckId
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class DalvoRiaViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper, private val repository: AuthRepository,
    val resourceProvider: ResourceProvider, val analytics: AnalyticsLogger,
    savedStateHandle: SavedStateHandle
) :
    ViewModel() {

    /**
     * Defaults to an empty string when the saved state lacks this key.
     */
    val communityId = savedStateHandle.getStateFlow("communityId", "")

    val communityName = savedStateHandle.getStateFlow("communityName", "")

    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)

    val passportNumber = mutableStateOf("")
    val phoneNumber = mutableStateOf("")

    val isSubmitting = mutableStateOf(false)

    /**
     * First is true when the check failed; second is the localized message, empty when valid.
     */
    val passportError = mutableStateOf(Pair(false, ""))
    val phoneError = mutableStateOf(Pair(false, ""))
    /**
     * Plain fields rather than Compose state, so changes do not reach the UI; dorraId and ownerId
     * must be set before the request reads them.
     */
    var ownerId: String = ""
    var dorraId: String = ""
    var email: String = ""
    var fullName: String = ""

    init {
        // The state is created here but not kept.
        mutableStateOf(false)
    }

    /**
     * Each validate call appends its error flag, so a true entry marks a failed check; nothing in
     * this class clears it.
     */
    val validationResult = arrayListOf<Boolean>()
    val registrationStatus = mutableStateOf(Status.DEFAULT)
    val registrationResponse = mutableStateOf<Resource<DorraCheckId>?>(null)

    /**
     * launchIn starts collecting in viewModelScope and returns at once, so this function finishes
     * before any result arrives.
     */
    suspend fun sendOwnerRegisterRequest() {
        repository.checkIdDorra(
            dorraId,
            ownerId,
            communityId.value.toString()
        ).onEach {
            registrationResponse.value = it
            registrationStatus.value = it.status
        }.launchIn(viewModelScope)
    }

    fun validatePassport() {
        passportError.value = when {
            passportNumber.value.isEmpty() -> {
                Pair(true, resourceProvider.getString(R.string.register_owner_id_passport_number_required))
            }
            else -> {
                Pair(false, "")
            }
        }
        validationResult.add(passportError.value.first)
    }

    fun validatePhone() {
        phoneError.value = when {
            phoneNumber.value.isEmpty() -> {
                Pair(true, resourceProvider.getString(R.string.register_owner_phone_required))
            }
            // The empty check uses the raw text, so input of only spaces skips it and reaches this
            // check trimmed.
            !phoneNumber.value.lowercase().trim().isValidPhoneNumber() -> {
                Pair(true, resourceProvider.getString(R.string.register_owner_phone_format))
            }
            else -> {
                Pair(false, "")
            }
        }
        validationResult.add(phoneError.value.first)
    }
}
