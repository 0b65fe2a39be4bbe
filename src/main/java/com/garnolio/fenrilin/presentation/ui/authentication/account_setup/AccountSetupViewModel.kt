/*
 * ViewModel state for an account setup screen: document type, ID number entry with its validation,
 * chosen image parts, and the network calls that submit or leave the setup. `validate` reads the
 * typed ID from `nndi`, writes an error pair into `nndt` and mirrors its flag into `checkedState`
 * and `checkboxHistory`, which the toggle methods also write. Each network method collects a
 * repository flow in `viewModelScope` and posts every `Resource` it gets to a LiveData; `logout`
 * and both setup calls also copy its status into `status`.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

import network.Resource
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnolio.fenrilin.domain.authentication.SignedInUser
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.authentication.RefreshTokenRequestModel
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.analytics.AnalyticsLogger
import app.util.SingleLiveEvent
import repository.AuthRepository
import javax.inject.Inject

class AccountSetupViewModel @Inject constructor(
    val analytics: AnalyticsLogger,
    val preferenceHelper: PreferenceHelper,
    val resourceProvider: ResourceProvider,
    val repository: AuthRepository
) : ViewModel() {

    /**
     * The toggle methods read these flags but never assign them, so calling a toggle twice without
     * changing a flag writes the same value both times.
     */
    var hasNationalId = false
    var hasPassport = false
    var hasBirthCertificate = false
    var nationalIdPart: MultipartBody.Part? = null
    var passportPart: MultipartBody.Part? = null
    var birthCertPart: MultipartBody.Part? = null

    val language      = mutableStateOf(preferenceHelper.selectedLanguage)
    val status        = mutableStateOf(com.garnolio.fenrilin.utils.Status.DEFAULT)
    val dismiss       = SingleLiveEvent<Boolean>()
    /**
     * Only `first` of this pair is read here, by `validate`, to choose which required-field
     * message to show.
     */
    val ndi           = mutableStateOf(Pair(true, ""))
    val needsPassport = mutableStateOf(false)
    val isForeigner = mutableStateOf(false)
    val showBackDialog= mutableStateOf(Pair(false, ""))

    val nitle         = mutableStateOf(resourceProvider.getString(R.string.account_setup_national_id))
    val pptl         = mutableStateOf(resourceProvider.getString(R.string.account_setup_national_id_photo))
    val nndi          = mutableStateOf("")
    /**
     * `first` is the error flag and `second` the message; a valid entry resets it to (false, "").
     */
    val nndt          = mutableStateOf(Pair(false, ""))

    val checkedState  = mutableStateOf(false)
    /**
     * Gets one entry per `validate` or toggle call and is never trimmed here, so it grows for the
     * life of the ViewModel.
     */
    val checkboxHistory = ArrayList<Boolean>()

    val nationalIdImage = mutableStateOf<MultipartBody.Part?>(null)
    val passportImage = mutableStateOf<MultipartBody.Part?>(null)
    val birthCertImage = mutableStateOf<MultipartBody.Part?>(null)

    val selectedImage = mutableStateOf<MultipartBody.Part?>(null)
    val isLoading = mutableStateOf(false)
    val uri = mutableStateOf<MultipartBody.Part?>(null)
    val photoUri = mutableStateOf<MultipartBody.Part?>(null)
    val termsAcceptedState = mutableStateOf(false)
    // The ID photo's chooser and the selfie's face detection, opened from the screen's placeholders
    val showIdImageDialog = mutableStateOf(false)
    val showProfileImageDialog = mutableStateOf(false)
    val ppl = mutableStateOf(listOf(
        resourceProvider.getString(R.string.account_setup_national_id_placeholder),
        resourceProvider.getString(R.string.account_setup_passport_number_placeholder),
        resourceProvider.getString(R.string.account_setup_birth_certificate)
    ))
    val selectedDocType = mutableIntStateOf(0)

    fun validate() {
        val idText = nndi.value
        // Example: empty text, `isForeigner` false, `ndi.first` false and `needsPassport` true
        // gives the passport message; every other empty-text case gives the national ID message.
        if (idText.isEmpty()) {
            // ID field is empty: the error message depends on the selected document type
            if (!isForeigner.value && !ndi.value.first) {
                if (needsPassport.value) {
                    nndt.value = Pair(true, resourceProvider.getString(R.string.account_setup_passport_number_required))
                } else {
                    nndt.value = Pair(true, resourceProvider.getString(R.string.account_setup_national_id_required))
                }
            } else {
                nndt.value = Pair(true, resourceProvider.getString(R.string.account_setup_national_id_required))
            }
        } else {
            // If national ID is not empty, validation passes
            nndt.value = Pair(false, "")
        }
        // `checkedState` ends up true exactly when the ID field is empty, that is, when there is
        // an error.
        checkedState.value = nndt.value.first
        checkboxHistory.add(nndt.value.first)
    }

    fun toggleNationalId() {
        // Writes the negation of the flag as it is now, not of `checkedState`.
        checkedState.value = !hasNationalId
        checkboxHistory.add(!hasNationalId)
    }

    fun togglePassport() {
        checkedState.value = !hasPassport
        checkboxHistory.add(!hasPassport)
    }

    fun toggleBirthCertificate() {
        checkedState.value = !hasBirthCertificate
        checkboxHistory.add(!hasBirthCertificate)
    }

    /**
     * The returned Job is for the outer launch only; collection runs in a separate coroutine
     * started by `launchIn`, so joining this Job does not wait for the logout result.
     */
    fun logout(request: RefreshTokenRequestModel) : Job = viewModelScope.launch {
        repository.logout(request)
            .onEach {
                // `postValue` delivers on the main thread later, while `status` is set at once, so
                // the two can briefly disagree.
                logoutResult.postValue(it)
                status.value = it.status
            }.launchIn(viewModelScope)
    }

    fun setupAccount(list: ArrayList<MultipartBody.Part>, part: MultipartBody.Part?, language: RequestBody) {
        viewModelScope.launch {
            repository.setupAccount(list, part, language)
                .onEach {
                    setupResult.postValue(it)
                    status.value = it.status
                }.launchIn(viewModelScope)
        }
    }

    /**
     * Same as `setupAccount` but calls a different repository method; both post to `setupResult`,
     * so observers cannot tell which call produced a result.
     */
    fun setupBrisavanAccount(list: ArrayList<MultipartBody.Part>, part: MultipartBody.Part?, language: RequestBody) {
        viewModelScope.launch {
            repository.setupBrisavanAccount(list, part, language)
                .onEach {
                    setupResult.postValue(it)
                    status.value = it.status
                }.launchIn(viewModelScope)
        }
    }

    fun switchCommunity() {
        viewModelScope.launch {
            // Waits two seconds, then reads the community id; if it is null the coroutine ends and
            // `switchCommunityResult` never receives a value.
            delay(2000L)
            val communityId = preferenceHelper.getCommunityId() ?: return@launch
            repository.switchCommunity(communityId)
                .onEach {
                    switchCommunityResult.postValue(it)
                }.launchIn(viewModelScope)
        }
    }

    /**
     * These are declared after the methods but are set up at construction, so they exist before
     * any call posts to them.
     */
    val setupResult = MutableLiveData<Resource<Status>>()
    val logoutResult = MutableLiveData<Resource<Status>>()
    val switchCommunityResult = MutableLiveData<Resource<SignedInUser>>()
}
