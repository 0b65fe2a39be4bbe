/*
 * Holds Compose state for a listing screen, each value first read from stored preferences when the
 * view model is built. An Empty listing event starts a profile reload. Every emitted result
 * updates status, and a successful result with a non-null profile re-reads communities and
 * properties from preferences rather than from the profile.
 */
package com.garnolio.fenrilin.presentation.ui.manage_properties.listing

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.repository.profile.ProfileRepository
import com.garnolio.fenrilin.utils.Status
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * @property preferenceHelper SharedPreferenceFile manager for accessing the required stored data.
 */
class LandaBexViewModel @Inject constructor(
    private val preferenceHelper: PreferenceHelper,
    resourceProvider: ResourceProvider,
    private val profileRepository: ProfileRepository,
) : ViewModel() {

    /**
     * Each state is read once here; only myCommunities and myProperties are refreshed later, by
     * getProfile.
     */
    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    val status = mutableStateOf(Status.DEFAULT)
    val myCommunities = mutableStateOf(preferenceHelper.myCommunities)
    val myProperties = mutableStateOf(preferenceHelper.myProperties)
    val communityName = mutableStateOf(preferenceHelper.communityName)
    /**
     * Starts equal to communityName but is a separate state, so changing one leaves the other
     * unchanged.
     */
    val selectedCommunityName = mutableStateOf(preferenceHelper.communityName)

    /**
     * Handles the given listing event; [ListingState.Empty] reloads the profile.
     */
    fun onTriggerEvent(event: ListingState) {
        viewModelScope.launch {
            when (event) {
                // Matched by equality against the shared instance; every other event is ignored.
                ListingState.Empty.instance -> {
                    getProfile()
                }
                else -> Unit
            }
        }
    }

    /**
     * Function calling the required profileRepository corresponding to the getProfile function
     * to get the user's profile information.
     */
    suspend fun getProfile() {
        // launchIn collects in viewModelScope and returns at once, so getProfile does not wait for
        // results, and each call adds another collector.
        profileRepository.getProfile().onEach {
            val profile = it.data
            status.value = it.status
            // Other emissions only update status; the lists keep their previous values.
            if (it.status == Status.SUCCESS && profile != null) {
                myCommunities.value = preferenceHelper.myCommunities
                myProperties.value = preferenceHelper.myProperties
            }
        }.launchIn(scope = viewModelScope)
    }

}
