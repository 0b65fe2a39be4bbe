/*
 * Holds the state of the community-switch screen: the community list read from PreferenceHelper
 * when the ViewModel is built, a loading flag that starts false, and the latest Resource from a
 * switch request. switchCommunity collects the repository's flow in viewModelScope, so collection
 * stops when the ViewModel is cleared.
 */
package com.garnolio.fenrilin.presentation.ui.main.community.communitySwitch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnolio.fenrilin.domain.authentication.SignedInUser
import com.garnolio.fenrilin.domain.common.CommunityItem
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import network.Resource
import repository.AuthRepository

@HiltViewModel
class CommunitySwitchViewModel @Inject constructor(
    val preferenceHelper: PreferenceHelper,
    val resourceProvider: ResourceProvider,
    private val repository: AuthRepository,
) : ViewModel() {

    val signedInUserResult = MutableLiveData<Resource<SignedInUser>>()
    /**
     * The list is read once, at construction; it changes only if something sets value again.
     */
    val myCommunities = MutableLiveData<List<CommunityItem>>().apply {
        value = preferenceHelper.myCommunities
    }
    val isLoading = MutableLiveData<Boolean>().apply {
        value = false
    }

    fun switchCommunity(communityId: String) {
        viewModelScope.launch {
            repository.switchCommunity(communityId)
                .onEach {
                    // Each emitted Resource replaces the previous one. Setting value directly
                    // works because viewModelScope runs on the main dispatcher.
                    signedInUserResult.value = it
                }.launchIn(viewModelScope)
        }
    }
}
