/*
 * Holds the state for a screen that manages the user's properties: property lists split by status,
 * the community name, the language and the request status, all first read from PreferenceHelper.
 * getProfile and changeAddress collect ProfileRepository flows in viewModelScope, and each writes
 * every emitted status into statusState. onTriggerEvent routes screen events to them. A successful
 * profile load re-reads the lists from preferences, while a successful address change updates the
 * active list in memory and raises addressChangedEvent.
 */
package com.garnolio.fenrilin.presentation.ui.profile.manage_properties

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import app.util.SingleLiveEvent
import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.domain.profile.ProfileDataModel
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.ProfileRequest
import com.garnolio.fenrilin.presentation.ui.profile.ProfileActivity
import com.garnolio.fenrilin.repository.profile.ProfileRepository
import com.garnolio.fenrilin.utils.Language
import event.ManagePropertiesEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import network.Resource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject

class LandaBexViewModel @Inject constructor(
    private val preferenceHelper: PreferenceHelper,
    private val repository: ProfileRepository,
    savedStateHandle: SavedStateHandle,
    resourceProvider: ResourceProvider,
) : ViewModel() {

    val languageState: MutableState<Language> = mutableStateOf(preferenceHelper.selectedLanguage)

    val statusState: MutableState<com.garnolio.fenrilin.utils.Status> =
        mutableStateOf(com.garnolio.fenrilin.utils.Status.DEFAULT)

    private val profileData = savedStateHandle.getLiveData("profileData", ProfileDataModel())

    /**
     * Properties are split by exact status string, so an item with any other status appears in
     * neither list.
     */
    val activeProperties: MutableState<List<PropertyItem>> = mutableStateOf(
        preferenceHelper.myProperties.filter { it.status == "active" }
    )
    val pendingProperties: MutableState<List<PropertyItem>> = mutableStateOf(
        preferenceHelper.myProperties.filter { it.status == "pending" }
    )
    val communityNameState: MutableState<String?> = mutableStateOf(preferenceHelper.communityName)

    val addressChangedEvent = SingleLiveEvent<Boolean>()
    /**
     * Receives every emission, not only successes, so observers also see loading and error states.
     */
    val changeAddressResponse = SingleLiveEvent<Resource<Status>>()
    var addressChanged = false

    // Set on the screen's first resume; later resumes reload the profile
    var resumed = false

    /**
     * Returns as soon as collection is launched and does not wait for the save to finish.
     */
    suspend fun changeAddress(request: ProfileRequest) {
        repository.saveProfile(request).onEach {
            statusState.value = it.status

            changeAddressResponse.value = it

            if (it.status == com.garnolio.fenrilin.utils.Status.SUCCESS) {
                addressChangedEvent.value = true

                // On success, unit_id must be non-null or the !! throws inside the collection. For
                // example, with active units 5 and 7 and a new unit 7, unit 5 gets isDefault false
                // and unit 7 gets true.
                val newUnitId = request.unit_id!!
                // Mark only the property with the new unit as selected
                activeProperties.value = activeProperties.value.map { property ->
                    property.copy(isDefault = property.unitId == newUnitId)
                }
                // Sets a static field on ProfileActivity, so the flag is visible beyond this
                // ViewModel.
                ProfileActivity.returnToMain = true
            }
        }.launchIn(viewModelScope)
    }

    suspend fun getProfile() {
        repository.getProfile().onEach {
            statusState.value = it.status
            // The lists refresh only on success with data. They are read from preferences, not
            // from it.data, so they show whatever preferences hold when the success arrives.
            if (it.status == com.garnolio.fenrilin.utils.Status.SUCCESS
                && it.data != null
            ) {
                activeProperties.value = preferenceHelper.myProperties.filter { p -> p.status == "active" }
                pendingProperties.value = preferenceHelper.myProperties.filter { p -> p.status == "pending" }
                communityNameState.value = preferenceHelper.communityName
            }
        }.launchIn(viewModelScope)
    }

    fun onTriggerEvent(event: ManagePropertiesEvent, request: ProfileRequest?) {
        viewModelScope.launch {
            when (event) {
                ManagePropertiesEvent.GetProfile -> getProfile()
                // ChangeAddress needs a non-null request, or the !! throws inside the launched
                // coroutine. All other events do nothing.
                ManagePropertiesEvent.ChangeAddress -> changeAddress(request!!)
                else -> {}
            }
        }
    }
}
