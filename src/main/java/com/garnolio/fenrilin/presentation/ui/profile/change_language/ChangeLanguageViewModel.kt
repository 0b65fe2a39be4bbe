/*
 * Holds Compose state for a language-change screen and sends a profile update through the
 * repository. onTriggerEvent starts changeLanguage, which collects the update flow in
 * viewModelScope and copies each emission into status and statusEvent. On success it switches the
 * app language, fires languageChanged once, and stores the current community's name.
 */
package com.garnolio.fenrilin.presentation.ui.profile.change_language

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.ProfileRequest
import com.garnolio.fenrilin.repository.profile.ProfileRepository
import com.garnolio.fenrilin.utils.Language
import network.Resource
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.util.SingleLiveEvent

class ChangeLanguageViewModel @Inject constructor(
    private val preferenceHelper: PreferenceHelper,
    resourceProvider: ResourceProvider,
    private val repository: ProfileRepository,
) : ViewModel() {
    /**
     * Read once at construction; nothing here reassigns it, so it and the two flags below keep the
     * starting language.
     */
    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    val status = mutableStateOf(com.garnolio.fenrilin.utils.Status.DEFAULT)
    val language = mutableStateOf(preferenceHelper.selectedLanguage)
    val isEnglish = mutableStateOf(selectedLanguage.value == Language.ENGLISH)
    val isArabic = mutableStateOf(selectedLanguage.value == Language.ARABIC)
    val languageChanged = SingleLiveEvent<Boolean>()
    val statusEvent = SingleLiveEvent<Resource<Status>>()

    private suspend fun changeLanguage(request: ProfileRequest) {
        repository.updateProfile(request).onEach {
            // Every emission, not only success, updates both the screen state and the one-shot
            // event.
            status.value = it.status
            statusEvent.value = it
            if (it.status == com.garnolio.fenrilin.utils.Status.SUCCESS) {
                preferenceHelper.changeApplicationLanguage()
                languageChanged.value = true
                val user = preferenceHelper.getUser()
                // A null user or null community list skips the name update.
                user?.communities?.forEach { community ->
                    if (community.community_id == user.communityId) {
                        preferenceHelper.saveCommunityName(
                            if (selectedLanguage.value == Language.ENGLISH) community.community_name_ar
                            else community.community_name
                        )
                        return@forEach
                    }
                }
            }
        }.launchIn(viewModelScope)
    }

    // Starts the profile update that applies the chosen language
    fun onTriggerEvent(request: ProfileRequest) {
        // changeLanguage only attaches the flow with launchIn, so this coroutine ends at once
        // while collection continues in viewModelScope.
        viewModelScope.launch {
            changeLanguage(request)
        }
    }

}
