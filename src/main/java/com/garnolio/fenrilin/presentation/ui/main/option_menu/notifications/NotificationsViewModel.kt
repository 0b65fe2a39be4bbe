/*
 * Holds the state for a screen with a notifications tab and an announcements tab, and fetches each
 * from the repository as flows collected in viewModelScope, appending the results to Compose-held
 * lists. onTriggerEvent is the entry point: a listing action fetches one tab and marks it
 * selected. A successful announcements load collects distinct author admin ids, then requests one
 * profile image set per id and writes it onto matching authors. refresh clears a tab's list and
 * resets its page and cursor to "0" before reissuing the listing action.
 */
package com.garnolio.fenrilin.presentation.ui.main.option_menu.notifications

import android.annotation.SuppressLint

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import network.Resource

import com.garnolio.fenrilin.domain.authentication.SignedInUser
import com.garnolio.fenrilin.domain.notifications.NotificationItemDetails
import com.garnolio.fenrilin.domain.notifications.NotificationsModel
import com.garnolio.fenrilin.domain.notifications.announcements.AnnouncementsItemDetails
import com.garnolio.fenrilin.domain.notifications.announcements.AnnouncementsModel
import com.garnolio.fenrilin.manager.local.FinancialBlockSettings
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.utils.NotificationTypes as NotificationsTypes
import com.garnolio.fenrilin.utils.Language
import com.garnolio.fenrilin.utils.Status

import dagger.hilt.android.lifecycle.HiltViewModel

import notificationsdomain.NotificationsRepository

import social.SocialRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import javax.inject.Inject

import app.analytics.AnalyticsLogger

import app.util.DateAndTimeUtils as DateUtils
import app.util.SingleLiveEvent

import repository.AuthRepository

/**
 * The lists are changed in place inside their MutableState holders, so adding or clearing items
 * never assigns a new value to the holder itself.
 */
@SuppressLint("MutableCollectionMutableState", "MutableCollection")
@HiltViewModel
class NotificationsViewModel @Inject constructor(
    val preferenceHelper: PreferenceHelper,
    resourceProvider: ResourceProvider,
    val repository: NotificationsRepository,
    val authRepository: AuthRepository,
    val socialRepository: SocialRepository,
    dateAndTimeUtils: DateUtils,
    settings: FinancialBlockSettings,
    savedStateHandle: SavedStateHandle,
    analytics: AnalyticsLogger
) : ViewModel(
) {

    /**
     * Read from preferences once, at construction; later preference changes reach this state only
     * if something assigns it.
     */
    val selectedLanguage: MutableState<Language> = mutableStateOf(preferenceHelper.selectedLanguage)

    /**
     * Shared by the notifications, announcements and profile-image fetches, so whichever flow
     * emitted last decides it.
     */
    val status = mutableStateOf(Status.DEFAULT)
    val isLoading = MutableStateFlow(false)

    /**
     * Both cursors start at "0", are sent with each fetch of their tab, and are set back to "0" by
     * refresh.
     */
    val notificationsCursor: SingleLiveEvent<String> = SingleLiveEvent<String>().apply { value = "0" }
    val announcementsCursor: SingleLiveEvent<String> = SingleLiveEvent<String>().apply { value = "0" }

    /**
     * Starts as the listing tab with true; each listing action replaces it with its own tab and
     * false right after starting the fetch.
     */
    val selectedTab: MutableState<Pair<NotificationsTypes, Boolean>> = mutableStateOf(
        Pair(NotificationsTypes.LISTING, true)
    )

    val notifications: MutableState<MutableList<NotificationItemDetails>> =
        mutableStateOf(mutableListOf())
    val notificationsModel: MutableState<NotificationsModel> = mutableStateOf(NotificationsModel())
    /**
     * Holds "0" when idle; the value "scroll" lets the listing action fetch even though the list
     * is already non-empty.
     */
    val notificationsPage: SingleLiveEvent<String> = SingleLiveEvent<String>().apply { value = "0" }

    val announcementsPage: SingleLiveEvent<String> = SingleLiveEvent<String>().apply { value = "0" }

    val announcements: MutableState<MutableList<AnnouncementsItemDetails>> =
        mutableStateOf(mutableListOf())

    val announcementsModel: MutableState<AnnouncementsModel> =
        mutableStateOf(AnnouncementsModel())

    val switchCommunityEvent = MutableLiveData<Resource<SignedInUser>>()

    /**
     * Accumulates across announcement loads and is deduplicated after each one; refresh does not
     * clear it.
     */
    var adminIds: ArrayList<String> = arrayListOf()

    val navigationEvent = SingleLiveEvent<NotificationItemDetails>()
    var isRefreshing: Boolean? = false
    val searchQuery = mutableStateOf("")
    var currentCommunityId = ""

    val communityIdEvent = SingleLiveEvent<String>()

    init {
        // Logged once per ViewModel instance, not on each refresh or tab switch.
        analytics.logEvent("View Notifications", "Notifications")
    }


    /**
     * Always sends "0" as the community id; page and cursor must be non-null because of the !!
     * reads.
     */
    private suspend fun getAllAnnouncements() {
        val communityIdLiveData = SingleLiveEvent<String>()
        communityIdLiveData.value = "0"
        repository.getAllAnnouncements(
            communityIdLiveData.value.toString(),
            announcementsPage.value!!,
            announcementsCursor.value!!
        ).onEach { response ->
            if (announcementsPage.value.equals("0", false))
                // Updated only while the page is "0", so a "scroll" fetch never switches the
                // screen status to LOADING or to its result.
                status.value = response.status
            // The answer ends the page's scroll request, so the list may ask for the next page
            if (response.status != Status.LOADING) announcementsPage.value = "0"
            when (response.status) {
                Status.SUCCESS -> {
                    response.data?.let {
                        announcementsModel.value = it
                    }
                    // Appends whatever the model holds; the model's list must be an ArrayList at
                    // runtime, or the cast throws.
                    announcements.value.addAll(announcementsModel.value.announcements as ArrayList<AnnouncementsItemDetails>)

                    // Scans the whole accumulated list, so ids from earlier pages are added again
                    // here and removed by the distinct step below.
                    announcements.value.forEach {
                        if (it.author?.adminId != null) {
                            adminIds.add(it.author?.adminId.toString())
                        }
                    }

                    // Drop duplicate admin ids so each profile image is fetched once
                    if (adminIds.isNotEmpty()) {
                        // For example ["7", "7", "9"] becomes ["7", "9"]; toMutableList produces
                        // the ArrayList that the cast expects.
                        adminIds = adminIds.distinct().toMutableList() as ArrayList<String>
                    }
                    // Requests images for every id collected so far, including ids from earlier
                    // pages.
                    onTriggerEvent(NotificationAction.GetUserImage.INSTANCE, "")
                }
                else -> {

                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Sends only the cursor, and every emission, LOADING included, overwrites the shared status.
     */
    private suspend fun getAllNotifications() {
        repository.getAllNotifications(
            notificationsCursor.value!!,
        ).onEach { response ->
            status.value = response.status
            // The answer ends the page's scroll request, so the list may ask for the next page
            if (response.status != Status.LOADING) notificationsPage.value = "0"

            when (response.status) {
                Status.SUCCESS -> {
                    response.data?.let {
                        // Kept for its capacity flag, which tells whether another page follows
                        notificationsModel.value = it
                        // Null entries and entries without a notification are skipped; the rest
                        // are appended after existing items.
                        it.notificationModelResponseModels?.forEach { detail ->
                            detail?.let { details -> details.notification?.let { it1 -> notifications.value.add(it1) } }
                        }
                    }
                }
                else -> {

                }
            }

        }.launchIn(viewModelScope)
    }

    /**
     * Returns as soon as collection is launched, so several calls run at once and each overwrites
     * the shared status.
     */
    private suspend fun getProfileImages(userId: String?, communityId: String?) {
        repository.getAnnouncementsUserImages(
            userId,
            communityId
        ).onEach { response ->
            status.value = response.status

            when (response.status) {
                Status.SUCCESS -> {
                    // An author with a null adminId never matches; if two announcements share
                    // admin "7", both authors receive the same images.
                    announcements.value.forEachIndexed { index, detail ->

                        if (detail.author?.adminId?.equals(userId) == true) {

                            announcements.value[index].author?.let { author ->
                                author.images = response.data?.imagesObjects
                            }
                        }

                    }

                }
                else -> {

                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Every action runs in its own coroutine; data is used only by SwitchCommunity, as the
     * community id passed to the repository.
     */
    fun onTriggerEvent(actionType: NotificationAction, data: String) {
        viewModelScope.launch {
            when (actionType) {
                NotificationAction.ListingNotifications.INSTANCE -> {
                    // The list doubles as a loaded flag: a non-empty list skips the fetch unless
                    // the list asks for its next page ("scroll"), so refresh must clear it first
                    // or nothing is reloaded.
                    if (notifications.value.isNotEmpty() && notificationsPage.value != "scroll")
                        return@launch

                    // Returns right after launching collection, so selectedTab changes before any
                    // response arrives.
                    getAllNotifications()
                    selectedTab.value = Pair(NotificationsTypes.LISTING, false)
                }
                NotificationAction.ListingAnnouncements.INSTANCE -> {
                    // Same guard as for notifications, keyed on the announcements page.
                    if (announcements.value.isNotEmpty() && announcementsPage.value != "scroll")
                        return@launch
                    getAllAnnouncements()
                    selectedTab.value = Pair(NotificationsTypes.ANNOUNCEMENTS, false)
                }
                NotificationAction.GetUserImage.INSTANCE -> {

                    // One request per distinct admin id, all passing an empty community id.
                    adminIds.forEach {
                        getProfileImages(it, "")
                    }
                }
                NotificationAction.SwitchCommunity.INSTANCE -> {
                    viewModelScope.launch {
                        // Each emission of the switch, loading included, is forwarded to observers
                        // of switchCommunityEvent.
                        authRepository.switchCommunity(data).onEach {
                            switchCommunityEvent.value = it
                        }.launchIn(viewModelScope)
                    }
                }

            }
        }
    }

    fun refresh(refreshActionType: NotificationAction) {
        // Any action other than ListingNotifications is treated as an announcements refresh.
        if (refreshActionType == NotificationAction.ListingNotifications.INSTANCE) {
            // Emptying the list first is what lets the listing action's non-empty guard pass.
            notifications.value.clear()
            notificationsPage.value = "0"
            notificationsCursor.value = "0"
        } else {
            announcements.value.clear()
            announcementsPage.value = "0"
            announcementsCursor.value = "0"
        }
        onTriggerEvent(refreshActionType, "")
    }
}
