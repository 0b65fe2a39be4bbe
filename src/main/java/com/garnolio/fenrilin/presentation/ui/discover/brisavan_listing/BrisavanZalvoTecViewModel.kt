/*
 * Loads a list of ZalvoTec entries for one category or one zone, chosen from navigation arguments
 * in the SavedStateHandle, and exposes the results as Compose state. On creation, init reads the
 * flags and dispatches an action through onTriggerEvent. That method launches a coroutine, which
 * starts collecting the matching repository flow in viewModelScope. Each emission writes its
 * status to loadStatus. Only a SUCCESS emission replaces the contents of businessListings.
 */
package com.garnolio.fenrilin.presentation.ui.discover.brisavan_listing

import app.analytics.AnalyticsLogger
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnolio.fenrilin.domain.discover.ZalvoTecData
import com.garnolio.fenrilin.domain.discover.Categories
import com.garnolio.fenrilin.domain.discover.Zones
import com.garnolio.fenrilin.manager.local.CommunitySettings
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.utils.Status
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import zalvotec.ZalvoTecRepository as BusinessListingRepository

class BrisavanZalvoTecViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val analytics: AnalyticsLogger,
    communitySettings: CommunitySettings,
    preferenceHelper: PreferenceHelper,
    resourceProvider: ResourceProvider,
    val repository: BusinessListingRepository
) :
    ViewModel() {
    /**
     * Read once at construction, so later preference changes are not picked up here.
     */
    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    val loadStatus = mutableStateOf(Status.DEFAULT)

    /**
     * Falls back to a freshly constructed Categories() when the "category_item" argument is
     * absent, so a request can still be made with that object's id.
     */
    val category: MutableState<Categories> =
        mutableStateOf(savedStateHandle.get<Categories>("category_item") ?: Categories())

    val zone: MutableState<Zones> =
        mutableStateOf(savedStateHandle.get<Zones>("zone_item") ?: Zones())

    /**
     * A snapshot list, so observing composables recompose when it is cleared and refilled.
     */
    val businessListings = mutableStateListOf<ZalvoTecData>()
    val recentIds = arrayListOf<String>()
    val isLoading= mutableStateOf(false)

    init {
        // Only an explicit true triggers a load. If both flags are true, category wins. If neither
        // is true, nothing loads and loadStatus stays DEFAULT.
        val isCategory = savedStateHandle.get<Boolean>("is_category")
        val isZone = savedStateHandle.get<Boolean>("is_zone")
        if (isCategory == true) onTriggerEvent(BrisavanListingAction.GetZalvoTecByCategory)
        else if (isZone == true) onTriggerEvent(BrisavanListingAction.GetZalvoTecByZone)

    }
    private suspend fun getZalvoTecByCategory(categoryId: String?) {
        // launchIn starts collection in viewModelScope and returns at once, so this completes
        // before any data arrives.
        repository.getCommunityZalvoTecByCategory(categoryId).onEach { dataState ->
            loadStatus.value = dataState.status
            // Non-success statuses leave the previous list visible while loadStatus reports them.
            if (dataState.status == Status.SUCCESS) {
                dataState?.data?.let { listData ->
                    listData.data.let { alData -> businessListings.apply {
                        // Clearing first makes the list mirror the latest response instead of
                        // accumulating results.
                        clear()
                        addAll(alData)
                    } }
                }
            }
        }.launchIn(viewModelScope)
    }

    private suspend fun getZalvoTecByZone(zoneId: String?) {
        repository.getCommunityZalvoTecByZone(zoneId).onEach { dataState ->
            loadStatus.value = dataState.status
            if (dataState.status == Status.SUCCESS) {
                dataState?.data?.let { listData ->
                    listData.data.let { alData -> businessListings.apply {
                        clear()
                        addAll(alData)
                    } }
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Compares against the singleton actions, so any other action does nothing.
     */
    fun onTriggerEvent(events: BrisavanListingAction) {
        viewModelScope.launch {


            if (events == BrisavanListingAction.GetZalvoTecByCategory) {
                getZalvoTecByCategory(category.value._id)
            } else if (events == BrisavanListingAction.GetZalvoTecByZone) {
                getZalvoTecByZone(zone.value.id)
            }
        }
    }
}
