/*
 * Holds the shared state for the home timeline screens as Compose state and single-shot events. It
 * collects notification and app-version flows into preferences and state. It fetches a user's
 * profile images, caches them and patches every post by that author. It also turns up to three
 * stored shortcut names into title, type, icon and analytics-event slots, each allowed only by
 * community and limited-profile settings. Flow collection runs on viewModelScope, so it stops when
 * the ViewModel is cleared; repeated calls add more collectors rather than replacing earlier ones.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline

import com.garnolio.fenrilin.domain.version.AppInformation
import network.Resource
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import com.garnolio.fenrilin.domain.common.ImagesObject
import com.garnolio.fenrilin.domain.common.ProfileImage
import com.garnolio.fenrilin.domain.social.PostItem
import com.garnolio.fenrilin.manager.local.CommunitySettings
import com.garnolio.fenrilin.manager.local.LimitedProfileSettings
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.utils.ShortcutPosition
import com.garnolio.fenrilin.utils.ShortcutType
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import social.SocialRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.analytics.AnalyticsLogger
import app.util.SingleLiveEvent
import repository.AuthRepository

/**
 * Subclasses reach the social and auth repositories through protected properties. The preference
 * helper, resource provider and analytics logger are public.
 */
abstract class BaseHomeViewModel(
    val preferenceHelper: PreferenceHelper,
    protected val socialRepository: SocialRepository,
    protected val authenticationRepository: AuthRepository,
    savedStateHandle: SavedStateHandle,
    val resourceProvider: ResourceProvider,
    private val communitySettings: CommunitySettings,
    private val limitedProfileSettings: LimitedProfileSettings,
    val analytics: AnalyticsLogger
) : ViewModel() {

    // Language & Profile
    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    /**
     * Mirrors the status of the latest profile-image emission. It stays null until
     * fetchProfileImages gets its first emission.
     */
    val profileImagesStatus = mutableStateOf<Status?>(null)
    val homeStatus = mutableStateOf(Status.DEFAULT)
    /**
     * A StateFlow rather than Compose state, so consumers collect it instead of reading it during
     * composition.
     */
    val isLoading = MutableStateFlow(false)

    // Shortcut UI
    val firstShortcutTitle = mutableStateOf<String?>(null)
    val secondShortcutTitle = mutableStateOf<String?>(null)
    val thirdShortcutTitle = mutableStateOf<String?>(null)
    /**
     * Analytics event names start empty and get a value only when a slot is filled.
     */
    val firstShortcutEvent = mutableStateOf("")
    val secondShortcutEvent = mutableStateOf("")
    val thirdShortcutEvent = mutableStateOf("")
    /**
     * Plain vars rather than state, so a change of type alone does not trigger recomposition. They
     * are always written together with the observable title, icon and event of the same slot.
     */
    var firstShortcutType: ShortcutType?=null
    var secondShortcutType: ShortcutType?=null
    var thirdShortcutType: ShortcutType?=null

    /**
     * Set from communitySettings each time updateGeneralDiscussionPermission runs.
     */
    val canPostGeneralDiscussion = SingleLiveEvent<Boolean>()
    val hasUnseenNotifications = SingleLiveEvent<Boolean>()
    /**
     * -1 means no icon yet. applyShortcut stores a drawable resource id here.
     */
    val firstShortcutIcon = mutableStateOf(-1)
    val secondShortcutIcon = mutableStateOf(-1)
    val thirdShortcutIcon = mutableStateOf(-1)

    val shortcutsVisible = SingleLiveEvent<Boolean>()
    val postsVisible = SingleLiveEvent<Boolean>()
    val eventsVisible = SingleLiveEvent<Boolean>()
    val bannerVisible = SingleLiveEvent<Boolean>()

    /**
     * fetchProfileImages replaces the whole list instead of editing it in place. A new reference
     * is what makes the state assignment visible to Compose.
     */
    val posts: MutableState<MutableList<PostItem>> = mutableStateOf(ArrayList())
    var isInitialized = false
    protected var displayPairs = arrayListOf<Pair<String, String>>()
    /**
     * One (userId, imagesObjects) pair is appended per successful fetch, with no de-duplication.
     * Fetching the same user twice leaves two pairs.
     */
    protected val profileImagesCache = arrayListOf<Pair<String, ImagesObject>>()
    private var shortcutQuery: String = ""

    /**
     * Null until the app-version flow first emits, then always the latest emission.
     */
    val versionResource = mutableStateOf<Resource<AppInformation>?>(null)
    /**
     * Holds the latest profile-image Resource whatever its status.
     */
    protected val profileImageResource = mutableStateOf<Resource<ProfileImage>?>(null)

    /**
     * Starts two independent collections, one for notifications and one for the app version. Each
     * outer launch only calls launchIn and finishes at once; the collectors themselves live in
     * viewModelScope.
     */
    protected fun loadNotificationsAndVersion() {
        viewModelScope.launch {
            authenticationRepository.fetchNotifications().onEach {

                // A null or empty notification list resets the counter preference to "0" and
                // clears the has-value flag.
                if(it.data?.notificationModelDetailsResponseModels ==null||( it.data?.notificationModelDetailsResponseModels?.isEmpty() ==true)){
                    preferenceHelper.setNotificationCounter("0")
                    preferenceHelper.isNotificationHasValue.value = false
                }
                else{
                    // Any unseen item writes "1" and sets the flag, so the counter is a marker,
                    // not a count. Three unseen items still give "1". A non-empty list where
                    // everything is seen changes neither preference, so the earlier values remain.
                    it.data?.notificationModelDetailsResponseModels?.forEach{x->
                        if(x?.seen==false){
                            preferenceHelper.setNotificationCounter("1")
                            preferenceHelper.isNotificationHasValue.value = true
                        }
                    }
                }
            }.launchIn(viewModelScope)
        }
        // Every emission overwrites versionResource, not only successful ones.
        viewModelScope.launch {
            authenticationRepository.appVersion().onEach { versionResource.value = it }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Reads the setting afresh on each call, so it must be called again for a changed community
     * setting to show.
     */
    protected fun updateGeneralDiscussionPermission() {
        canPostGeneralDiscussion.value = communitySettings.canPostGeneralDiscussion()
    }

    /**
     * Although declared suspend, it does not wait. It launches collection in viewModelScope and
     * returns at once. Every emission updates profileImageResource and profileImagesStatus; only
     * SUCCESS emissions touch the cache and the posts.
     */
    suspend fun fetchProfileImages(userId: String, memberType: String) {
        socialRepository.getProfileImage(userId, memberType).onEach { profileImage ->
            profileImageResource.value = profileImage
            profileImagesStatus.value = profileImage.status
            if (profileImage.status == Status.SUCCESS) {
                val data = profileImage.data
                // On SUCCESS the data is expected to carry imagesObjects. The !! throws a
                // NullPointerException if data or imagesObjects is null.
                val imagesObjects = data?.imagesObjects!!
                profileImagesCache.add(Pair(userId, imagesObjects))
                val currentList = posts.value
                // Copies only the posts whose author has this userId and keeps every other item as
                // the same object. Example: for posts by A, B and A, fetching A produces two
                // copied posts and leaves B's post untouched.
                val updated = currentList.map {
                    // The == true comparison skips posts with a null author or null userId instead
                    // of failing on them.
                    if (it.author?.userId?.equals(userId) == true) {
                        it.copy(author = it.author?.copy(images = data.imagesObjects))
                    } else it
                }
                // Wrapping in a new ArrayList keeps the MutableList type that the state declares
                // and gives it a new reference.
                posts.value = ArrayList(updated)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Fills slots in the order FIRST, SECOND, THIRD and calls getShortcuts once per slot. If that
     * result or one of its entries is null, the matching slot is left as it was.
     */
    fun loadShortcuts() {
        applyShortcut(preferenceHelper.getShortcuts()?.shortcut1, ShortcutPosition.FIRST)
        applyShortcut(preferenceHelper.getShortcuts()?.shortcut2, ShortcutPosition.SECOND)
        applyShortcut(preferenceHelper.getShortcuts()?.shortcut3, ShortcutPosition.THIRD)
    }

    fun setShortcutQuery(value: String) {
        shortcutQuery = value
    }

    /**
     * Maps one stored shortcut name to a slot. It returns early, writing nothing, when the name is
     * null or unknown or when its feature gate fails. Only a name that passes builds a Quadruple,
     * which is destructured into title, type, icon and event.
     */
    private fun applyShortcut(shortcut: String?, position: ShortcutPosition) {
        val currentCommunityFlags =
            preferenceHelper.myCommunities.firstOrNull { it.community_id == preferenceHelper.getCommunityId() }

        // Matching works on the lowercased name, so "ID Badge" and "id badge" pick the same
        // branch.
        val (title, type, icon, event) = when ((shortcut ?: return).lowercase()) {
            "id badge" -> {
                // The identity badge is shown only while showMyMivoDor returns true.
                if (!communitySettings.showMyMivoDor()) return
                // All three position branches build the same values. The position only decides
                // which slot is written further down. Any other ShortcutPosition value returns
                // without writing.
                when (position) {
                    ShortcutPosition.FIRST -> Quadruple(
                        resourceProvider.getString(R.string.drawer_identity_badge),
                        ShortcutType.ID_BADGE,
                        R.drawable.ic_shortcut_id_badge,
                        "Shortcut Identity"
                    )

                    ShortcutPosition.SECOND -> Quadruple(
                        resourceProvider.getString(R.string.drawer_identity_badge),
                        ShortcutType.ID_BADGE,
                        R.drawable.ic_shortcut_id_badge,
                        "Shortcut Identity"
                    )

                    ShortcutPosition.THIRD -> Quadruple(
                        resourceProvider.getString(R.string.drawer_identity_badge),
                        ShortcutType.ID_BADGE,
                        R.drawable.ic_shortcut_id_badge,
                        "Shortcut Identity"
                    )

                    else -> return
                }
            }

            "requests" -> {
                // Requests need canPostRequest to be true and requestAndPermissionIsIncluded to be
                // false. A true value from the limited-profile check hides the shortcut.
                if (!communitySettings.canPostRequest() || limitedProfileSettings.requestAndPermissionIsIncluded()) return
                when (position) {
                    ShortcutPosition.FIRST -> Quadruple(
                        resourceProvider.getString(R.string.drawer_requests_and_permissions),
                        ShortcutType.REQUESTS_AND_PERMISSIONS,
                        R.drawable.ic_shortcut_requests,
                        "Shortcut Request"
                    )

                    ShortcutPosition.SECOND -> Quadruple(
                        resourceProvider.getString(R.string.drawer_requests_and_permissions),
                        ShortcutType.REQUESTS_AND_PERMISSIONS,
                        R.drawable.ic_shortcut_requests,
                        "Shortcut Request"
                    )

                    ShortcutPosition.THIRD -> Quadruple(
                        resourceProvider.getString(R.string.drawer_requests_and_permissions),
                        ShortcutType.REQUESTS_AND_PERMISSIONS,
                        R.drawable.ic_shortcut_requests,
                        "Shortcut Request"
                    )

                    else -> return
                }
            }

            "gate pass" -> {
                // Gate passes need showManageVisitors to be true and canInviteGuestToGate to be
                // false.
                if (!communitySettings.showManageVisitors() || limitedProfileSettings.canInviteGuestToGate()
                ) return
                when (position) {
                    ShortcutPosition.FIRST -> Quadruple(
                        resourceProvider.getString(R.string.drawer_gate_passes),
                        ShortcutType.GATE_PASSES,
                        R.drawable.ic_shortcut_gate_pass,
                        "Shortcut Gate Pass"
                    )

                    ShortcutPosition.SECOND -> Quadruple(
                        resourceProvider.getString(R.string.drawer_gate_passes),
                        ShortcutType.GATE_PASSES,
                        R.drawable.ic_shortcut_gate_pass,
                        "Shortcut Gate Pass"
                    )

                    ShortcutPosition.THIRD -> Quadruple(
                        resourceProvider.getString(R.string.drawer_gate_passes),
                        ShortcutType.GATE_PASSES,
                        R.drawable.ic_shortcut_gate_pass,
                        "Shortcut Gate Pass"
                    )

                    else -> return
                }
            }

            "beach pass" -> {
                // Beach passes need showManageBeachPasses to be true and canInviteGuestToBeach to
                // be false.
                if (!communitySettings.showManageBeachPasses() || limitedProfileSettings.canInviteGuestToBeach()
                ) return
                when (position) {
                    ShortcutPosition.FIRST -> Quadruple(
                        resourceProvider.getString(R.string.drawer_beach_passes),
                        ShortcutType.BEACH_PASSES,
                        R.drawable.ic_shortcut_beach_pass,
                        "Shortcut Beach Pass"
                    )

                    ShortcutPosition.SECOND -> Quadruple(
                        resourceProvider.getString(R.string.drawer_beach_passes),
                        ShortcutType.BEACH_PASSES,
                        R.drawable.ic_shortcut_beach_pass,
                        "Shortcut Beach Pass"
                    )

                    ShortcutPosition.THIRD -> Quadruple(
                        resourceProvider.getString(R.string.drawer_beach_passes),
                        ShortcutType.BEACH_PASSES,
                        R.drawable.ic_shortcut_beach_pass,
                        "Shortcut Beach Pass"
                    )

                    else -> return
                }
            }

            "my payment plan" -> return
            "my bills" -> {
                // Bills depend on showInvoices alone, with no limited-profile check.
                if (!communitySettings.showInvoices()) return
                when (position) {
                    ShortcutPosition.FIRST -> Quadruple(
                        resourceProvider.getString(R.string.drawer_invoices),
                        ShortcutType.INVOICES,
                        R.drawable.ic_shortcut_bills,
                        "Shortcut Bills"
                    )

                    ShortcutPosition.SECOND -> Quadruple(
                        resourceProvider.getString(R.string.drawer_invoices),
                        ShortcutType.INVOICES,
                        R.drawable.ic_shortcut_bills,
                        "Shortcut Bills"
                    )

                    ShortcutPosition.THIRD -> Quadruple(
                        resourceProvider.getString(R.string.drawer_invoices),
                        ShortcutType.INVOICES,
                        R.drawable.ic_shortcut_bills,
                        "Shortcut Bills"
                    )

                    else -> return
                }
            }

            "reservation" -> {
                // Reservations need shouldShowReservation to be true and canOpenReservations to be
                // false.
                if (!communitySettings.shouldShowReservation() || limitedProfileSettings.canOpenReservations()
                ) return
                when (position) {
                    ShortcutPosition.FIRST -> Quadruple(
                        resourceProvider.getString(R.string.drawer_reservation),
                        ShortcutType.RESERVATION,
                        R.drawable.ic_shortcut_reservation,
                        "Shortcut Reservation"
                    )

                    ShortcutPosition.SECOND -> Quadruple(
                        resourceProvider.getString(R.string.drawer_reservation),
                        ShortcutType.RESERVATION,
                        R.drawable.ic_shortcut_reservation,
                        "Shortcut Reservation"
                    )

                    ShortcutPosition.THIRD -> Quadruple(
                        resourceProvider.getString(R.string.drawer_reservation),
                        ShortcutType.RESERVATION,
                        R.drawable.ic_shortcut_reservation,
                        "Shortcut Reservation"
                    )

                    else -> return
                }
            }

            "phone directory" -> {
                // Hidden only when maps, guidelines and contacts are all off. Example: maps false,
                // guidelines false, contacts true keeps the shortcut.
                if (!communitySettings.showMaps() && !communitySettings.showGuidelines() && !communitySettings.showContacts()) return
                when (position) {
                    ShortcutPosition.FIRST -> Quadruple(
                        resourceProvider.getString(R.string.drawer_community_info),
                        ShortcutType.COMMUNITY_INFO,
                        R.drawable.ic_shortcut_directory,
                        "Shortcut Community Info"
                    )

                    ShortcutPosition.SECOND -> Quadruple(
                        resourceProvider.getString(R.string.drawer_community_info),
                        ShortcutType.COMMUNITY_INFO,
                        R.drawable.ic_shortcut_directory,
                        "Shortcut Community Info"
                    )

                    ShortcutPosition.THIRD -> Quadruple(
                        resourceProvider.getString(R.string.drawer_community_info),
                        ShortcutType.COMMUNITY_INFO,
                        R.drawable.ic_shortcut_directory,
                        "Shortcut Community Info"
                    )

                    else -> return
                }
            }

            "complaints" -> {
                // Complaints need canPostIssues to be true and showPostIssues to be false.
                if (!communitySettings.canPostIssues() || limitedProfileSettings.showPostIssues()
                ) return
                when (position) {
                    ShortcutPosition.FIRST -> Quadruple(
                        resourceProvider.getString(R.string.drawer_complaints),
                        ShortcutType.COMPLAINTS,
                        R.drawable.ic_shortcut_complaints,
                        "Shortcut Complaints"
                    )

                    ShortcutPosition.SECOND -> Quadruple(
                        resourceProvider.getString(R.string.drawer_complaints),
                        ShortcutType.COMPLAINTS,
                        R.drawable.ic_shortcut_complaints,
                        "Shortcut Complaints"
                    )

                    ShortcutPosition.THIRD -> Quadruple(
                        resourceProvider.getString(R.string.drawer_complaints),
                        ShortcutType.COMPLAINTS,
                        R.drawable.ic_shortcut_complaints,
                        "Shortcut Complaints"
                    )

                    else -> return
                }
            }

            "beach conditions" -> {
                // Beach conditions depend on showLanriNor alone.
                if (!communitySettings.showLanriNor()) return
                when (position) {
                    ShortcutPosition.FIRST -> Quadruple(
                        resourceProvider.getString(R.string.beach_conditions),
                        ShortcutType.BEACH_CONDITIONS,
                        R.drawable.ic_shortcut_beach_conditions,
                        "Shortcut Beach Conditions"
                    )

                    ShortcutPosition.SECOND -> Quadruple(
                        resourceProvider.getString(R.string.beach_conditions),
                        ShortcutType.BEACH_CONDITIONS,
                        R.drawable.ic_shortcut_beach_conditions,
                        "Shortcut Beach Conditions"
                    )

                    ShortcutPosition.THIRD -> Quadruple(
                        resourceProvider.getString(R.string.beach_conditions),
                        ShortcutType.BEACH_CONDITIONS,
                        R.drawable.ic_shortcut_beach_conditions,
                        "Shortcut Beach Conditions"
                    )

                    else -> return
                }
            }

            "appointment" -> return
            "sdk external" -> return
            else -> return
        }

        // Reached only after a Quadruple was built. It writes all four fields of exactly one slot,
        // so a slot's title, type, icon and event always come from the same shortcut.
        when (position) {
            ShortcutPosition.FIRST -> {
                firstShortcutTitle.value = title
                firstShortcutType = type
                firstShortcutIcon.value = icon
                firstShortcutEvent.value = event
            }

            ShortcutPosition.SECOND -> {
                secondShortcutTitle.value = title
                secondShortcutType = type
                secondShortcutIcon.value = icon
                secondShortcutEvent.value = event
            }

            ShortcutPosition.THIRD -> {
                thirdShortcutTitle.value = title
                thirdShortcutType = type
                thirdShortcutIcon.value = icon
                thirdShortcutEvent.value = event
            }

            else -> return
        }
    }
}

// Title, type, icon and analytics event of a shortcut slot.
private data class Quadruple<A, B, C, D>(val first: A, val second: B, val third: C, val fourth: D)
