/*
 * Holds Compose state for a favourites screen and fills it from repository flows. Creating the
 * ViewModel loads the favourites list at once. Later events either reload the list or send a
 * request model to the repository and, on success, drop the matching item from the held list. Each
 * flow emission first copies its status into status, so the UI reads progress from status and
 * content from businessListings.
 */
package com.garnolio.fenrilin.presentation.ui.discover.favourite

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import com.garnolio.fenrilin.domain.discover.ZalvoTecData
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.discover.ZalvoTecFavoriteRequestModel
import zalvotec.ZalvoTecRepository as BusinessListingRepository
import com.garnolio.fenrilin.utils.Status
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel

class ZalvoTecFavouriteViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    private val repository: BusinessListingRepository,
    savedStateHandle: SavedStateHandle,
    resourceProvider: ResourceProvider,
    private val analytics: AnalyticsLogger,
) : ViewModel() {

    /**
     * Read from preferences once, at construction, so later preference changes are not reflected
     * here.
     */
    val selectedLanguage = mutableStateOf(
        preferenceHelper.selectedLanguage
    )

    val status = mutableStateOf(Status.DEFAULT)
    val businessListings = mutableStateOf(arrayListOf<ZalvoTecData>())
    val isLoading = mutableStateOf(false)
    val favouriteIds = arrayListOf<String>()

    init {
        // Loads favourites as soon as the ViewModel is created, before any UI event arrives.
        onTriggerEvent(FavouriteAction.RemoveFavourite.INSTANCE)
    }

    /**
     * RemoveFavourite.INSTANCE loads the list, and any action not matched below does nothing.
     * AddFavourite.INSTANCE sends requestModel, so requestModel must be non-null for it, or the !!
     * throws.
     */
    fun onTriggerEvent(events: FavouriteAction, requestModel: ZalvoTecFavoriteRequestModel? = null) {
        viewModelScope.launch {
            when (events) {
                FavouriteAction.RemoveFavourite.INSTANCE -> getZalvoTecFavorites()
                FavouriteAction.AddFavourite.INSTANCE -> removeZalvoTecFavorite(requestModel!!)

                else -> {
                }
            }
        }
    }


    //<editor-fold desc="network call">
    private suspend fun getZalvoTecFavorites() {
        val flow = repository.getZalvoTecFavorites()
        // launchIn keeps collecting in viewModelScope after this function returns, until the
        // ViewModel is cleared.
        flow.onEach { resource ->
            status.value = resource.status
            when (resource.status) {
                Status.SUCCESS -> {
                    businessListings.value.clear()
                    // Refills the existing list object in place; a SUCCESS with null data or null
                    // favourites throws at the !!.
                    businessListings.value.addAll(resource.data?.businessListingsFavourite!!)
                }

                else -> {

                }
            }

        }.launchIn(viewModelScope)
    }

    private suspend fun removeZalvoTecFavorite(requestModel: ZalvoTecFavoriteRequestModel) {
        val flow = repository.addZalvoTecFavorite(requestModel)
        flow.onEach { resource ->
            status.value = resource.status

            when (resource.status) {
                Status.SUCCESS -> {
                    trackEvent("Discover Favorite succeeded")
                    // Matches by id. For example, with list [a, b, c] and requestModel.id equal to
                    // b's id, the index is 1 and the new list is [a, c]. If nothing matches, the
                    // list is left unchanged.
                    val discoverListingObject = businessListings.value.firstOrNull { it.id == requestModel.id }
                    discoverListingObject?.let {
                        val index = businessListings.value.indexOf(discoverListingObject)
                        // Assigning a fresh copy, rather than editing in place, gives the state a
                        // new value so observers recompose.
                        businessListings.value = ArrayList(businessListings.value).apply { removeAt(index) }
                    }
                }
                Status.FAILED -> {
                    trackEvent("Discover Favorite failed")
                }

                else -> {

                }
            }
        }.launchIn(viewModelScope)
    }
    //</editor-fold>

    fun trackEvent(event: String?) {
        // Every event is logged under the Discover category.
        analytics.logEvent(event, "Discover")
    }
}
