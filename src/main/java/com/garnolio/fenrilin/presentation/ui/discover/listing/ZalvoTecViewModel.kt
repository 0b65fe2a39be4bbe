/*
 * Holds the state for a discover listing screen. It reads a category from saved state, loads that
 * category's listings at construction, and toggles favorites. onTriggerEvent starts a coroutine
 * that routes each action to a private loader, and each loader collects a repository flow in
 * viewModelScope, copying every emission's status into status. On success the two listing loaders
 * replace businessListings, while the favorite loader flips the matching item's flag in place.
 */
package com.garnolio.fenrilin.presentation.ui.discover.listing

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import zalvotec.ZalvoTecRepository as BusinessListingRepository
import app.analytics.AnalyticsLogger
import com.garnolio.fenrilin.domain.discover.ZalvoTecData
import com.garnolio.fenrilin.domain.discover.CategoryItem
import com.garnolio.fenrilin.manager.local.CommunitySettings
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.discover.ZalvoTecFavoriteRequestModel
import com.garnolio.fenrilin.utils.Status
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import javax.inject.Inject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

class ZalvoTecViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val analytics: AnalyticsLogger,
    communitySettings: CommunitySettings,
    val preferenceHelper: PreferenceHelper,
    resourceProvider: ResourceProvider,
    val repository: BusinessListingRepository,
) : ViewModel() {

    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    val status: MutableState<Status?> = mutableStateOf(Status.DEFAULT)
    /**
     * Read from the saved-state key "discover_category"; null when that key holds nothing.
     */
    val category = savedStateHandle.get<CategoryItem>("discover_category")
    val businessListings = mutableStateOf<ArrayList<ZalvoTecData>>(arrayListOf())
    val inside = mutableStateOf(false)
    val itemIds = arrayListOf<String>()
    val discoverInOut = communitySettings.showDiscoverInOut()

    init {
        // Categories marked as inside load their own listing; others load the filtered listing.
        if(category?.inside == true) {
            onTriggerEvent(ListingAction.ClearListing, category.id!!)
        } else {
            // The initial filtered load passes "0" for both filter and sort.
            onTriggerEvent(ListingAction.RefreshListing, category?.id!!, "0", "0")
        }
    }

    /**
     * Each call launches its own coroutine. RefreshListing needs param, filter and sort;
     * ClearListing needs only param; LoadListing needs only request, and every required argument
     * is unwrapped with !!.
     */
    fun onTriggerEvent(events: ListingAction, param: String? = null, filter: String? = null,
        sort: String? = null,
        request: ZalvoTecFavoriteRequestModel? = null) {
        viewModelScope.launch {
            when(events) {
                ListingAction.RefreshListing -> {
                    getZalvoTec(param!!, filter!!, sort!!)
                }
                ListingAction.ClearListing -> {
                    getZalvoTecInside(param!!)
                }
                ListingAction.LoadListing -> {
                    addZalvoTecFavorite(request!!)
                }
            }
        }
    }

    private suspend fun addZalvoTecFavorite(request: ZalvoTecFavoriteRequestModel) {
        // Every emission, including non-final ones, overwrites status, so the screen sees each
        // intermediate status.
        repository.addZalvoTecFavorite(request).onEach { dataRes ->
            status.value = dataRes.status
            if (dataRes.status == Status.SUCCESS) {
                trackAnalytics("Discover Favorite succeeded")
                // The list object itself is not replaced; each item whose id equals request.id has
                // favorite inverted, so false becomes true.
                businessListings.value.forEach { zalvoTec ->
                    if(zalvoTec.id == request.id) {
                        zalvoTec.favorite = !zalvoTec.favorite
                    }
                }
            } else if (dataRes.status == Status.FAILED) {
                trackAnalytics("Discover Favorite failed")
            }
        }.launchIn(viewModelScope)
    }

    private suspend fun getZalvoTec(id: String, filter: String, sort: String) {
        repository.getZalvoTec(preferenceHelper.getCommunityId(), id, filter, sort).onEach { dataRes ->
            status.value = dataRes.status
            if (dataRes.status == Status.SUCCESS) {
                // The previous list is emptied before the state is pointed at the new one.
                businessListings.value.clear()
                // This response carries its listings under businessListings, while the inside
                // response uses its data field.
                val item = dataRes.data?.businessListings
                businessListings.value = item!!
            }
        }.launchIn(viewModelScope)
    }

    private suspend fun getZalvoTecInside(id: String) {
        repository.getZalvoTecInside(id).onEach { dataRes ->
            status.value = dataRes.status
            if (dataRes.status == Status.SUCCESS) {
                businessListings.value.clear()
                val item = dataRes.data?.data
                businessListings.value = item!!
            }
        }.launchIn(viewModelScope)
    }

    fun trackAnalytics(message: String) {
        // Every event is logged under the "Discover" category.
        analytics.logEvent(message, "Discover")
    }

}
