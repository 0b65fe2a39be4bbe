/*
 * Loads discover-screen data (communities, deals, categories, zones and listings) from
 * repositories into Compose state that the UI can observe. onTriggerEvent starts a coroutine that
 * picks one fetch per request, and each fetch collects a repository flow in viewModelScope. Every
 * emission writes to the single shared status field, so the most recent emission from any running
 * flow decides it. Deals, categories, zones and listings are replaced only on SUCCESS emissions
 * that carry data.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.discover.brisavan

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList

import zalvotec.ZalvoTecRepository

import app.analytics.AnalyticsLogger

import com.garnolio.fenrilin.domain.authentication.Community
import com.garnolio.fenrilin.domain.discover.ZalvoTecData
import com.garnolio.fenrilin.domain.discover.Categories
import com.garnolio.fenrilin.domain.discover.Deals
import com.garnolio.fenrilin.domain.discover.Zones
import com.garnolio.fenrilin.manager.local.CommunitySettings
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.utils.DiscoverListType
import com.garnolio.fenrilin.utils.Status

import dagger.hilt.android.lifecycle.HiltViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import javax.inject.Inject

import repository.AuthRepository

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

@HiltViewModel
class BrisavanDiscoverViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    private val repository: ZalvoTecRepository,
    val authRepository: AuthRepository,
    resourceProvider: ResourceProvider,
    val analytics: AnalyticsLogger,
    communitySettings: CommunitySettings,
) : ViewModel() {
    /**
     * These are read from preferenceHelper once, at construction, and this class never reads them
     * again.
     */
    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    val status = mutableStateOf(Status.DEFAULT)
    val communityName = mutableStateOf(preferenceHelper.communityName)
    /**
     * A missing id becomes an empty string, which is then passed as-is to every community-scoped
     * fetch.
     */
    val communityId: MutableState<String> = mutableStateOf(preferenceHelper.getCommunityId().orEmpty())
    val listType = mutableStateOf(DiscoverListType.ALL)
    val deals: SnapshotStateList<Deals> = mutableStateListOf()
    val businessListings: SnapshotStateList<ZalvoTecData> = mutableStateListOf()
    val categories: SnapshotStateList<Categories> = mutableStateListOf()
    val zones: SnapshotStateList<Zones> = mutableStateListOf()
    /**
     * Stays -1 until a loaded community's name matches communityName. For example, with
     * communities [A, B, C] and name B, it becomes 1.
     */
    val selectedIndex = mutableIntStateOf(-1)
    val communities = MutableStateFlow<List<Community>>(value = emptyList())

    /**
     * Three separate coroutines start here and run concurrently, so their completion order is not
     * fixed. Categories and zones load only when a caller requests them.
     */
    init {
        onTriggerEvent(BrisavanRequest.GetCommunities)
        onTriggerEvent(BrisavanRequest.GetDeals)
        onTriggerEvent(BrisavanRequest.GetZalvoTec)
    }

    /**
     * launchIn returns at once, and collection continues in viewModelScope after the launching
     * coroutine ends.
     */
    private suspend fun fetchBrisavanCommunities() {
        authRepository.brisavanCommunities().onEach { dataState ->
            status.value = dataState.status
            // Unlike the other fetches, this one does not check for SUCCESS: any emission that
            // carries communities replaces the list.
            dataState.data?.communities?.let {
                this.communities.value = it
                // Matching uses exact name equality, and the first of any duplicates wins. If
                // nothing matches, selectedIndex keeps its previous value.
                val index = it.indexOfFirst { name -> name.name == communityName.value }
                if (index != -1) {
                    selectedIndex.intValue = index
                }
            }
        }.launchIn(viewModelScope)
    }

    private suspend fun fetchZalvoTecCategories(communityId: String) {
        repository.getCommunityZalvoTecCategories(communityId).onEach { dataState ->
            status.value = dataState.status
            // Loading or error emissions update status but leave the previously shown categories
            // in place.
            if (dataState.status == Status.SUCCESS) {
                dataState.data?.let {
                    // Clearing before addAll replaces the list, so a repeated request does not
                    // duplicate entries.
                    categories.clear()
                    categories.addAll(it.data)
                }
            }
        }.launchIn(viewModelScope)
    }

    private suspend fun fetchZalvoTecZones(communityId: String) {
        repository.getCommunityZalvoTecZones(communityId).onEach { dataState ->
            status.value = dataState.status
            if (dataState.status == Status.SUCCESS) {
                dataState.data?.let {
                    zones.clear()
                    zones.addAll(it.zones)
                }
            }
        }.launchIn(viewModelScope)
    }

    private suspend fun fetchBusinessDeals(communityId: String) {
        repository.getCommunityDiscoverDeals(communityId).onEach { dataState ->
            status.value = dataState.status
            if (dataState.status == Status.SUCCESS) {
                dataState.data?.let {
                    deals.clear()
                    deals.addAll(it.deals)
                }
            }
        }.launchIn(viewModelScope)
    }

    private suspend fun fetchZalvoTec(communityId: String) {
        repository.getCommunityZalvoTec(communityId).onEach { dataState ->
            status.value = dataState.status
            if (dataState.status == Status.SUCCESS) {
                dataState.data?.let {
                    businessListings.clear()
                    businessListings.addAll(it.data)
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * The same analytics event is logged for every request, including the three sent from init.
     * Each call starts a new flow collection, and a request matching no branch only logs.
     */
    fun onTriggerEvent(request: BrisavanRequest) {
        analytics.logEvent("View Discover Categories", "Discover")
        viewModelScope.launch {
            if (request == BrisavanRequest.GetCommunities) {
                fetchBrisavanCommunities()
            } else if (request == BrisavanRequest.GetDeals) {
                // communityId is read when the request runs, so a changed id affects only later
                // requests.
                fetchBusinessDeals(communityId.value)
            } else if (request == BrisavanRequest.GetCategories) {
                fetchZalvoTecCategories(communityId.value)
            } else if (request == BrisavanRequest.GetZones) {
                fetchZalvoTecZones(communityId.value)
            } else if (request == BrisavanRequest.GetZalvoTec) {
                fetchZalvoTec(communityId.value)
            }
        }
    }
}
