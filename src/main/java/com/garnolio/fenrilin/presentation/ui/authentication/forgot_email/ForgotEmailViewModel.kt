/*
 * Holds the screen state for recovering an account email from a phone number and a community: the
 * screen reads Compose states and StateFlows, and the validation methods fill (flag, message)
 * pairs from string resources. On creation the view model collects the district list from the
 * repository into cities, and each emission also updates status. Sending the request needs
 * signUpRequestModel to be assigned first, because forgetEmailRequest reads its mobile and
 * communityId fields directly. Each resource the request emits is stored in selectedDistrict, and
 * its status is copied into status.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.forgot_email

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import com.garnolio.fenrilin.domain.authentication.District
import com.garnolio.fenrilin.domain.authentication.Community
import com.garnolio.fenrilin.domain.authentication.Districts
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import network.Resource
import repository.AuthRepository
import app.validation.ValidationUseCase
import javax.inject.Inject

class ForgotEmailViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    private val repository: AuthRepository,
    val resourceProvider: ResourceProvider,
    private val validationUseCase: ValidationUseCase,
    val analytics: AnalyticsLogger

) : ViewModel() {
    /**
     * Must be assigned before ForgotEmailInitial is triggered, or reading it throws
     * UninitializedPropertyAccessException; its mobile and communityId must also be non-null
     * because of the !! reads.
     */
    lateinit var signUpRequestModel: SignUpRequestModel
    val selectedLanguage =
        mutableStateOf(preferenceHelper.selectedLanguage)
    val status = mutableStateOf(Status.DEFAULT)

    val cities = MutableStateFlow<List<District>>(emptyList())
    val districts = MutableStateFlow<List<Community>?>(emptyList())
    /**
     * A value of -1 means nothing is chosen, and the validate methods treat -1 as the error case.
     */
    val communityErrorState = mutableIntStateOf(-1)
    val communityIdState = mutableIntStateOf(-1)

    val mobileState = mutableStateOf("")

    val phoneNumber = mutableStateOf("")
    /**
     * Each pair holds (hasError, message), and the message is empty when there is no error.
     */
    val phoneNumberError = mutableStateOf(Pair(false, ""))
    val communityIdError = mutableStateOf(Pair(false, ""))
    /**
     * Here the first value is the validity flag reported by the validation use case.
     */
    val phoneNumberValidation = mutableStateOf(Pair(false, ""))
    val selectedDistrict = mutableStateOf<Resource<com.garnolio.fenrilin.domain.common.Status>?>(null)
    var communityId: String = ""
    var forgotEmailMessage = ""

    init {
        // Loads the districts; the request itself is sent by onTriggerEvent(ForgotEmailInitial).
        onTriggerEvent(ForgotEmailState.ForgotEmailDone.INSTANCE)
    }

    /** ForgotEmailInitial sends the forgot-email request, ForgotEmailDone loads the districts. */
    fun onTriggerEvent(state: ForgotEmailState) {
        viewModelScope.launch {
            when (state) {
                ForgotEmailState.ForgotEmailInitial.INSTANCE -> {
                    forgetEmailRequest()
                }

                ForgotEmailState.ForgotEmailDone.INSTANCE -> {
                    viewModelScope.launch {
                        // Each emission overwrites status, so the last one wins; if data or cities
                        // is null, the previous list is kept.
                        repository.fetchDistricts().collect {
                            status.value = it.status
                            it.data?.cities?.let { list ->
                                cities.value = list
                            }
                        }
                    }
                }

                else -> {

                }
            }
        }
    }

    private suspend fun forgetEmailRequest() {
        val phone = signUpRequestModel.mobile!!
        val community = signUpRequestModel.communityId!!

        // launchIn starts a separate collection in viewModelScope, so this suspend function
        // returns without waiting for the response.
        repository.forgotEmail(phone, community).onEach {
            selectedDistrict.value = it
            status.value = it.status
        }
            .launchIn(viewModelScope)
    }

    fun validateCommunityId() {
        // Example: with communityIdState at -1, the pair becomes (true, the
        // add_community_community_error string); any other value resets it to (false, "").
        communityIdError.value = if (communityIdState.intValue == -1) {
            Pair(true, resourceProvider.getString(R.string.add_community_community_error))
        } else {
            Pair(false, "")
        }
    }

    fun validateCommunityName() {
        phoneNumberError.value = if (communityErrorState.intValue == -1) {
            Pair(true, resourceProvider.getString(R.string.add_community_error))

        } else {
            Pair(false, "")
        }
    }

    fun validatePhoneNumber() {
        // The use case reports the validation result and may strip a leading '0' from the number
        validationUseCase.validatePhoneNumber(
            phoneNumber.value,
            ::setPhoneNumberValidation,
            ::setPhoneNumber
        )
    }


    /**
     * The use case calls this back, and the result is stored unchanged as (isValid, validation).
     */
    private fun setPhoneNumberValidation(isValid: Boolean, validation: String) {
        phoneNumberValidation.value = Pair(isValid, validation)
    }

    private fun setPhoneNumber(phone: String) {
        phoneNumber.value = phone
    }


}
