/*
 * Holds the state for a screen where the user enters a community verification code and switches
 * the signed-in user's community. The community id comes from the saved navigation arguments. Each
 * request method collects a repository flow in viewModelScope and posts every emitted Resource to
 * LiveData. The code check also copies each emission's status into Compose state.
 */
package com.garnolio.fenrilin.presentation.ui.main.community.sydeNex

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnolio.fenrilin.domain.authentication.SignedInUser
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import network.Resource
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import repository.AuthRepository
import app.util.AnalyticsTracker

@HiltViewModel
class SydeNexViewModel @Inject constructor(
    val preferenceHelper: PreferenceHelper,
    private val repository: AuthRepository,
    val resourceProvider: ResourceProvider,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    val status = mutableStateOf(com.garnolio.fenrilin.utils.Status.DEFAULT)
    /**
     * Starts as null, so observers get no result until the first emission.
     */
    val verifyCodeResult = MutableLiveData<Resource<Status>>(null)
    val switchCommunityResult = MutableLiveData<Resource<SignedInUser>>()
    val verifyCode = mutableStateOf("")
    val verifyCodeError = mutableStateOf(Pair(false, ""))
    /**
     * Falls back to an empty string when "community_id" is absent from the saved state.
     */
    val communityId = mutableStateOf(savedStateHandle.get<String>("community_id") ?: "")

    init {
        AnalyticsTracker.log("pending communityId: ${communityId.value}")
    }

    fun validateCommunityVerifyCodeRequest(code: String) {
        viewModelScope.launch {
            // Each call starts its own collection, which is cancelled when the ViewModel is
            // cleared.
            repository.sydeNex(code).onEach {
                // postValue delivers the value on the main thread later, so observers may see it
                // after status has already changed.
                verifyCodeResult.postValue(it)
                status.value = it.status
            }.launchIn(viewModelScope)
        }
    }

    fun switchCommunity(community_id: String) {
        viewModelScope.launch {
            repository.switchCommunity(community_id).onEach {
                // Only the LiveData gets this result, and status stays as it is.
                switchCommunityResult.postValue(it)
            }.launchIn(viewModelScope)
        }
    }
}
