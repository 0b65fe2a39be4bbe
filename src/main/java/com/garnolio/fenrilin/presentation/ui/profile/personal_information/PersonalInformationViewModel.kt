/*
 * Holds the personal information screen's profile fields as Compose state, seeded once from
 * PreferenceHelper when the view model is built. An edit goes through onTriggerEvent, which starts
 * editAbout in viewModelScope. editAbout subscribes to the repository's result flow and mirrors
 * each emitted Resource into status and statusChannel, and only a SUCCESS result writes the mobile
 * number back to preferences.
 */
package com.garnolio.fenrilin.presentation.ui.profile.personal_information

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.SingleLiveEvent
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import network.Resource
import com.garnolio.fenrilin.network.request.ProfileRequest
import com.garnolio.fenrilin.presentation.ui.profile.ProfileActivity
import com.garnolio.fenrilin.repository.profile.ProfileRepository
import com.garnolio.fenrilin.utils.Status
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PersonalInformationViewModel @Inject constructor(
    val preferenceHelper: PreferenceHelper,
    private val repository: ProfileRepository,
    savedStateHandle: SavedStateHandle,
    val resourceProvider: ResourceProvider
) : ViewModel() {

    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    val status = mutableStateOf(Status.DEFAULT)

    val email = mutableStateOf<String?>("")
    val mobileNumber = mutableStateOf<String?>("")
    val communityName = mutableStateOf<String?>("about")
    val dateOfBirth = mutableStateOf<String?>("")
    val about = mutableStateOf("about")

    val updateResult = mutableStateOf(Pair(false, ""))
    /**
     * Carries the whole Resource as a one-shot event, while status keeps only its status value;
     * this uses the domain Status type, not the utils one behind status.
     */
    val statusChannel = SingleLiveEvent<Resource<com.garnolio.fenrilin.domain.common.Status>>()

    /**
     * Replaces the placeholder defaults above; email is copied as is, while the other fields fall
     * back to an empty string when preferences hold null.
     */
    init {
        email.value = preferenceHelper.userEmail
        mobileNumber.value = preferenceHelper.userMobileNumber ?: ""
        communityName.value = preferenceHelper.communityName ?: ""
        dateOfBirth.value = preferenceHelper.getDateOfBirth() ?: ""
        about.value = preferenceHelper.getProfileAbout() ?: ""
    }

    fun onTriggerEvent(about: String, request: ProfileRequest) {
        viewModelScope.launch {
            editAbout(about, request)
        }
    }

    /**
     * launchIn only starts collection in viewModelScope and returns at once, so this function does
     * not wait for the edit to finish.
     */
    suspend fun editAbout(about: String, request: ProfileRequest) {
        repository.editAbout(about, request).onEach { result ->
            status.value = result.status
            statusChannel.value = result
            // On success the saved mobile number is refreshed and the profile screen is told to go back
            if (result.status == Status.SUCCESS) {
                // request.mobile must be non-null whenever a SUCCESS arrives, because the !!
                // throws otherwise.
                preferenceHelper.saveUserMobileNumber(request.mobile!!)
                ProfileActivity.returnToMain = true
            }
        }.launchIn(viewModelScope)
    }
}
