/*
 * Drives the home timeline screen. Creating it triggers a refresh and three inherited loads. A
 * refresh collects the repository's home timeline flow in viewModelScope and copies each
 * emission's status into Compose state. On success it replaces the banners, banner URLs, home
 * events and posts, records each post author in displayPairs, and then triggers a reload that
 * fetches profile images for every recorded pair. This class only ever adds to displayPairs, so
 * pairs from earlier refreshes are fetched again on later reloads.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.lyve

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.garnolio.fenrilin.domain.social.Banner
import com.garnolio.fenrilin.domain.social.Event
import com.garnolio.fenrilin.domain.social.Posts
import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.CommunitySettings
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.manager.local.LimitedProfileSettings
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.BaseHomeViewModel
import com.garnolio.fenrilin.utils.Status
import app.analytics.AnalyticsLogger
import app.util.SingleLiveEvent
import network.Resource
import social.SocialRepository
import repository.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class HomeViewModel @Inject constructor(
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
     * Mirrors the status of the latest timeline emission; null until the flow first emits.
     */
    val timelineStatus: MutableState<Status?> = mutableStateOf(null)
    val timelineResponse: MutableState<Resource<Posts?>?> = mutableStateOf(null)
    val messageEvents = SingleLiveEvent<String?>()

    /**
     * Replaced as a whole only by a successful response that carries banners, so a response with
     * null banners keeps the previous list.
     */
    var banners = ArrayList<Banner>()
    val bannerImageUrls = SnapshotStateList<String>()

    /** The text of the update dialog: the forced or the optional update message. */
    var updateMessage = ""

    /**
     * Cleared and refilled only when a successful response has non-null homeEvents; otherwise the
     * earlier events stay.
     */
    val homeEvents = SnapshotStateList<Event>()

    /**
     * True only for the Brisavan app ID when community settings also enable beach conditions.
     */
    val lanriNorVisible: Boolean = FlavorParams.APP_ID == ApplicationID.Brisavan.appID && communitySettings.showLanriNor()

    /**
     * The timeline refresh runs in a coroutine launched by onTriggerEvent; the three calls after
     * it are inherited from BaseHomeViewModel.
     */
    init {
        onTriggerEvent(LyveAction.Refresh.INSTANCE)
        loadNotificationsAndVersion()
        loadShortcuts()
        updateGeneralDiscussionPermission()
    }

    /**
     * launchIn starts a separate collection in viewModelScope and returns at once, so every
     * Refresh adds another collector of homeTimeline.
     */
    private suspend fun getTimeline() {
        analytics.logEvent("View Home", "Timeline")
        // Set before the flow emits, then overwritten by each emission's status.
        profileImagesStatus.value = Status.LOADING

        socialRepository.homeTimeline().onEach {

            timelineResponse.value = it
            profileImagesStatus.value = it.status
            timelineStatus.value = it.status

            // Non-success emissions only update the status fields above and leave all data
            // untouched.
            if (it.status == Status.SUCCESS) {
                val response = (it.data as Posts?)

                response?.banners?.let { banners ->
                    this.banners = banners
                    bannerImageUrls.clear()
                    // One entry per banner, in the same order as banners, so index i in
                    // bannerImageUrls matches banners[i]; a banner without images contributes
                    // "" (the carousel's placeholder).
                    bannerImageUrls.addAll(banners.map { banner -> banner.images?.resized_300Url ?: "" })
                }

                response?.homeEvents?.let { events ->
                    homeEvents.clear()
                    homeEvents.addAll(events)
                }

                // Throws if the successful response or its posts are null.
                posts.value = response?.posts!!

                // Remember each author once so their profile images can be fetched; an author
                // without an id or member type (e.g. the management's) has none to fetch
                response.posts?.forEach { post ->
                    val profileID = post.author?.userId ?: return@forEach

                    // Deduplicates by user id, and the first member type seen wins: three posts by
                    // user 7 add one pair.
                    if (!displayPairs.any { it.first == profileID }) {
                        // A null member type skips the author without adding a pair.
                        displayPairs.add(Pair(first = profileID, second = post.author?.memberType ?: return@forEach))
                    }
                }

                // Runs after displayPairs is updated, so the reload covers new authors along with
                // every earlier one.
                onTriggerEvent(LyveAction.Reload.INSTANCE)

            }

        }.launchIn(viewModelScope)
    }

    // ------------------------------------------------------------------------------------------ //
    // -------------------------------------- State Events Handling ----------------------------- //
    // ------------------------------------------------------------------------------------------ //

    fun onTriggerEvent(homeEvent: LyveAction) {

        // Each action runs in its own coroutine, so a Reload can overlap a running Refresh.
        viewModelScope.launch {
            when (homeEvent) {

                // Reset the timeline data
                LyveAction.Refresh.INSTANCE -> { getTimeline() }

                LyveAction.Reload.INSTANCE -> {
                    displayPairs.forEach {
                        // Called once per recorded pair, in insertion order, with the pair's first
                        // as userId and its second as memberType.
                        fetchProfileImages(memberType = it.second, userId = it.first)
                    }
                }
            }
        }
    }
}
