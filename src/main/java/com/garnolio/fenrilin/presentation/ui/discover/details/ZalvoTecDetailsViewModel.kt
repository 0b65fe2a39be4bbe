/*
 * A Hilt view model for a listing details screen. On creation it reads the listing or deal saved
 * in navigation state, picks a listing type and asks the repository for the post. Each result from
 * the repository flows is copied into Compose state: the shared status, the details object and
 * flags for contact, location and website. A favorite toggle goes through onTriggerEvent, flips
 * the held favorite flag on success and sends the new value over RxBus. Flows are collected in
 * viewModelScope, so collection stops when the view model is cleared.
 */
package com.garnolio.fenrilin.presentation.ui.discover.details

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.analytics.AnalyticsLogger

import zalvotec.ZalvoTecRepository as BusinessListingRepository

import com.garnolio.fenrilin.domain.discover.ZalvoTecData
import com.garnolio.fenrilin.domain.discover.ZalvoTecDetailsData
import com.garnolio.fenrilin.domain.discover.Deals
import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.CommunitySettings
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.manager.rx.RxBus
import com.garnolio.fenrilin.network.request.discover.ZalvoTecFavoriteRequestModel
import com.garnolio.fenrilin.utils.Status

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class ZalvoTecDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val analytics: AnalyticsLogger,
    communitySettings: CommunitySettings,
    preferenceHelper: PreferenceHelper,
    resourceProvider: ResourceProvider,
    private val repository: BusinessListingRepository,
) : ViewModel() {

    /**
     * Read once at construction, so later preference changes only show here if this state is set
     * again.
     */
    val selectedLanguage: MutableState<com.garnolio.fenrilin.utils.Language> = mutableStateOf(preferenceHelper.selectedLanguage)
    val status = mutableStateOf(Status.DEFAULT)
    /**
     * Holds null when the "zalvoTecData" key is absent, and the second init then falls back to the
     * deal.
     */
    val zalvoTecData = savedStateHandle.getLiveData<ZalvoTecData>("zalvoTecData")
    val zalvoTecDetails = mutableStateOf(ZalvoTecDetailsData())
    val favoriteInProgress = mutableStateOf(false)
    val pendingRequests = arrayListOf<String>()
    /**
     * Within this class these three flags are only ever set to true, never reset, after a SUCCESS
     * load.
     */
    val hasContactNumber = mutableStateOf(false)
    val hasLocationLink = mutableStateOf(false)
    val hasWebsite = mutableStateOf(false)
    val showDiscoverInOut: Boolean

    init {
        showDiscoverInOut = communitySettings.showDiscoverInOut()
    }

    /**
     * Init blocks run in declaration order after the property initializers above, so zalvoTecData
     * is already bound here.
     */
    init {
        // An absent "deal_Data" entry gives an empty Deals(), so the fallback id below never reads
        // a null deal.
        val deal = mutableStateOf(savedStateHandle.get<Deals>("deal_Data") ?: Deals())

        // The saved listing's id wins, and the deal's id is used only when no listing was saved.
        val discoverListingId = zalvoTecData.value?.id ?: deal.value.id

        // Under the Brisavan application ID every listing is requested as "business_listing_inside",
        // whatever the saved listing's inside flag says.
        var discoverType = if (FlavorParams.APP_ID == ApplicationID.Brisavan.appID) {
            "business_listing_inside"
        } else if (zalvoTecData.value?.inside == true)
            "business_listing_inside"
        else
            "business_listing"
        // Arguments are positional, so the type string travels as userId and the string "false" as
        // userType.
        this@ZalvoTecDetailsViewModel.onTriggerEvent(
            DetailsAction.Refresh,
            discoverListingId,
            discoverType,
            false.toString()
        )
    }

    // DETAILS

    private suspend fun getZalvoTecPost(
        id: String?,
        userId: String?,
        userType: String?
    ) {
        // Every emission, not just the final one, updates status, so intermediate states reach the
        // UI.
        repository.getZalvoTecPost(id, userId, userType).onEach {
            status.value = it.status
            if (it.status == Status.SUCCESS) {
                // A SUCCESS result without zalvoTecData throws here.
                zalvoTecDetails.value = it.data?.zalvoTecData!!
                // An empty string leaves the flag false, while a value such as "abc" sets it to
                // true.
                zalvoTecDetails.value.contact_number?.let { if (it.isNotEmpty()) hasContactNumber.value = true }
                zalvoTecDetails.value.locationLink?.let { if (it.isNotEmpty()) hasLocationLink.value = true }
                zalvoTecDetails.value.website?.let { if (it.isNotEmpty()) hasWebsite.value = true }
            }
        }.launchIn(viewModelScope)
    }

    private suspend fun addZalvoTecFavorite(request: ZalvoTecFavoriteRequestModel) {
        repository.addZalvoTecFavorite(request).onEach {
            // This is the same status the details load writes, so a favorite result replaces
            // whatever that load last reported.
            status.value = it.status
            if (it.status == Status.SUCCESS) {
                logEvent("Discover Favorite succeeded")
                val isFavoriteLocal = zalvoTecDetails.value.favorite
                // The flag is flipped on the object already held in state rather than assigning a
                // new one, so Compose readers of zalvoTecDetails are not notified by this
                // line.
                zalvoTecDetails.value.favorite = isFavoriteLocal.not()
                // request.id must be non-null, or this line throws after the flag has already
                // flipped.
                RxBus.updateFavoriteItemState(Pair(request.id!!, zalvoTecDetails.value.favorite))

            } else if (it.status == Status.FAILED) {
                logEvent("Discover Favorite failed")
            }
        }.launchIn(viewModelScope)
    }

    /*
    * EVENTS
    *
    * */
    fun onTriggerEvent(
        events: DetailsAction,
        id :String? = null,
        userId :String? = null,
        userType :String? = null,
        favoriteRequest: ZalvoTecFavoriteRequestModel? = null
    ) {
        viewModelScope.launch {
            when (events) {
                // Refresh loads details and Load sends a favorite request, which must then be
                // supplied non-null.
                DetailsAction.Refresh -> getZalvoTecPost(id ,userId ,userType)
                DetailsAction.Load -> addZalvoTecFavorite(favoriteRequest!!)
                else -> {}
            }
        }
    }

    // ANALYTICS
    fun logEvent(message: String) {
        // Every event from this screen is logged under the fixed "Discover" category.
        analytics.logEvent(message, "Discover")
    }
}
