/*
 * Backs the Brisavan home timeline screen: on creation it requests the timeline and runs the base
 * class's notification, shortcut and discussion-permission loaders. Timeline responses stream from
 * the social repository into Compose state holders for banners, events, deals and posts. Each
 * successful response also gathers author id and member type pairs into displayPairs, then
 * dispatches GetUserImage to fetch a profile image for every pair. All work runs in
 * viewModelScope, and onTriggerEvent is the one entry point for both actions.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.brisavan

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import app.util.SingleLiveEvent
import com.garnolio.fenrilin.domain.discover.Deals
import com.garnolio.fenrilin.domain.social.Banner
import com.garnolio.fenrilin.domain.social.Event
import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.CommunitySettings
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.manager.local.LimitedProfileSettings
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.BaseHomeViewModel
import com.garnolio.fenrilin.utils.Status
import social.SocialRepository
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import repository.AuthRepository
import javax.inject.Inject

class BrisavanHomeViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    socialRepository: SocialRepository,
    authenticationRepository: AuthRepository,
    savedStateHandle: SavedStateHandle,
    resourceProvider: ResourceProvider,
    communitySettings: CommunitySettings,
    settings: LimitedProfileSettings,
    analytics: AnalyticsLogger
) : BaseHomeViewModel(
    preferenceHelper,
    socialRepository,
    authenticationRepository,
    savedStateHandle,
    resourceProvider,
    communitySettings,
    settings,
    analytics
) {

    /**
     * Mirrors every response status, including loading and error states, not just successes.
     */
    val timelineStatus: MutableState<Status?> = mutableStateOf(null)
    val messageEvent = SingleLiveEvent<String>()
    /**
     * Holds the full Banner objects in the same order as bannerImages, so index i in both lists
     * refers to the same banner.
     */
    var banners = arrayListOf<Banner>()
    val bannerImages = mutableStateListOf<String?>()
    val homeEvents = mutableStateListOf<Event>()
    val deals = mutableStateListOf<Deals>()


    /**
     * True only in the Brisavan build and when the community setting is on.
     */
    val showLanriNor = FlavorParams.APP_ID == ApplicationID.Brisavan.appID &&
            communitySettings.showLanriNor()

    val showMivoDor = communitySettings.showMyMivoDor()

    init {
        onTriggerEvent(BrisavanAction.GetTimeline.INSTANCE)
        loadNotificationsAndVersion()
        loadShortcuts()
        updateGeneralDiscussionPermission()
    }


    /**
     * Returns almost at once: launchIn starts collecting in viewModelScope, so state changes
     * arrive later, one per emitted response.
     */
    private suspend fun getTimeline() {
        analytics.logEvent("View Home", "Timeline")
        // Set before the first emission so the profile area shows loading while the request is
        // pending; each response then overwrites it.
        profileImagesStatus.value = Status.LOADING
        socialRepository.homeTimeline().onEach { response ->
            profileImagesStatus.value = response.status
            timelineStatus.value = response.status
            if (response.status == Status.SUCCESS) {
                val posts = response.data
                posts?.banners?.let { posterIds ->

                    banners = posterIds
                    // Clearing before addAll replaces the old content; a response with no banners
                    // leaves the previous banners in place.
                    bannerImages.clear()
                    bannerImages.addAll(posterIds.map {
                        it.images?.resized_300Url
                    })
                }
                posts?.homeEvents?.let { homeEventList ->
                    homeEvents.clear()
                    homeEvents.addAll(homeEventList)
                }
                this.posts.value = posts?.posts!!
                posts.posts?.forEach {
                    // get profile images; an author without an id or member type (e.g. the
                    // management's) has none to fetch
                    if (!displayPairs.any { pair -> pair.first == it.author?.userId }) {
                        displayPairs.add(
                            Pair(
                                it.author?.userId ?: return@forEach,
                                it.author?.memberType ?: return@forEach
                            )
                        )
                    }
                }
                // Like banners and events, deals are replaced only when the response carries a
                // list.
                posts.deals?.let { dealsList ->
                    deals.clear()
                    deals.addAll(dealsList)
                }
                // Dispatched after displayPairs is updated so the image fetch includes this
                // response's authors as well as pairs added earlier.
                onTriggerEvent(BrisavanAction.GetUserImage.INSTANCE)
            }
        }.launchIn(viewModelScope)
    }


    /**
     * Launches a coroutine so non-suspending callers such as init can trigger suspending work.
     */
    fun onTriggerEvent(brisavanHomeEvent: BrisavanAction) {
        viewModelScope.launch {
            when (brisavanHomeEvent) {
                BrisavanAction.GetTimeline.INSTANCE -> {
                    getTimeline()
                }

                BrisavanAction.GetUserImage.INSTANCE -> {
                    // Walks every pair currently in displayPairs, not only the new ones, since
                    // nothing here removes entries.
                    displayPairs.forEach {
                        fetchProfileImages(
                            userId = it.first,
                            memberType = it.second
                        )
                    }
                }
            }
        }
    }
}
