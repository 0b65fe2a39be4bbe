/*
 * Loads the business listings for one community when the screen's ViewModel is created and exposes
 * them as Compose state. The community id comes from the saved navigation state. The repository
 * flow is collected in viewModelScope, and every emission updates status. Only a successful
 * emission that carries data replaces the listings.
 */
package com.garnolio.fenrilin.presentation.ui.discover.search

import app.analytics.AnalyticsLogger
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import zalvotec.ZalvoTecRepository
import com.garnolio.fenrilin.domain.discover.ZalvoTecData
import com.garnolio.fenrilin.manager.local.CommunitySettings
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.utils.Status
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

class BrisavanDiscoverSearchViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    analytics: AnalyticsLogger,
    communitySettings: CommunitySettings,
    preferenceHelper: PreferenceHelper,
    resourceProvider: ResourceProvider,
    private val repository: ZalvoTecRepository
) : ViewModel() {

    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    val status: MutableState<Status> = mutableStateOf(Status.DEFAULT)

    /**
     * If the saved-state key is absent, this falls back to an empty string, and that empty string
     * is still sent as the query.
     */
    val searchCommunityId = mutableStateOf(savedStateHandle.get<String>("search_comm_id") ?: "")
    val businessListings = mutableStateListOf<ZalvoTecData>()
    val searchText = mutableStateOf("")

    init {
        // Runs once per ViewModel instance, so a recomposition or configuration change does not
        // refetch.
        viewModelScope.launch {
            getZalvoTec(searchCommunityId.value)
        }
    }

    private suspend fun getZalvoTec(query: String) {
        // launchIn starts a separate collection in viewModelScope, so this suspend function
        // returns immediately. Loading or error emissions change status but leave the previous
        // listings in place.
        repository.getCommunityZalvoTec(query).onEach {
            status.value = it.status
            if (it.status == Status.SUCCESS) {
                it.data?.let { response ->
                    businessListings.clear()
                    businessListings.addAll(response.data)
                }
            }
        }.launchIn(viewModelScope)
    }

}
