/*
 * Holds the state for a screen that lists one unit's users. It resolves the selected unit name to
 * a property, fetches that unit's users and splits them into an active/deactivated list and a
 * pending-invite list, then fetches each user's profile image. All requests go through
 * onTriggerEvent, which launches a coroutine and dispatches on the action instance. Each private
 * loader collects a repository flow in viewModelScope and copies every emitted Resource into
 * Compose state or LiveData, including the shared status field. Loading users ends by triggering
 * the image step, and images that have already loaded are cached per userId so later loads can
 * reuse them.
 */
package com.garnolio.fenrilin.presentation.ui.manage_users.listing

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnolio.fenrilin.domain.common.ImagesObject
import com.garnolio.fenrilin.domain.common.ProfileImage
import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.domain.management.UnitUser
import com.garnolio.fenrilin.domain.management.UnitUsers
import com.garnolio.fenrilin.manager.local.CommunitySettings
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.manager.local.UserUtils
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel
import com.garnolio.fenrilin.network.request.management.InviteRequestModel
import com.garnolio.fenrilin.utils.Status
import network.Resource
import repository.ManagementRepository
import app.util.DateAndTimeUtils
import app.util.SingleLiveEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import javax.inject.Inject

class ManageUsersViewModel @Inject constructor(
    val preferenceHelper: PreferenceHelper,
    private val repository: ManagementRepository,
    val userUtils: UserUtils,
    private val dateAndTimeUtils: DateAndTimeUtils,
    val resourceProvider: ResourceProvider,
    val permissions: CommunitySettings
) : ViewModel() {

    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    /**
     * status is written by every loader's collector, so it reflects whichever request emitted
     * last; usersStatus is written only by the users load.
     */
    val status = mutableStateOf(Status.DEFAULT)
    val usersStatus = mutableStateOf(Status.DEFAULT)
    val selectedUnitName = mutableStateOf("")
    /**
     * init sets this to 0 even when there are no unit names.
     */
    val selectedUnitIndex = mutableStateOf(-1)
    val isSearchVisible = mutableStateOf(false)
    val selectedProperty = mutableStateOf(PropertyItem())
    val unitNames= arrayListOf<String>()
    val users = mutableStateOf<MutableList<UnitUser>>(mutableListOf())
    val invitedUsers = mutableStateOf<MutableList<UnitUser>>(mutableListOf())
    val usersRefreshed = SingleLiveEvent<Boolean>().apply { value = false }
    val selectedUser = mutableStateOf(Pair<String?, String?>(null, null))
    val profileImagesRefreshed = SingleLiveEvent<Boolean>().apply { value = false }
    val selectedMember = mutableStateOf<Any?>(null)
    /**
     * This is a var because getUsers replaces it with a de-duplicated copy. Entries build up
     * across loads, and the Third action sends a request for each of them.
     */
    var profileImageRequests: MutableList<Pair<String, String>> = arrayListOf()
    /**
     * Keyed by userId and appended on each successful image load, so one userId can appear more
     * than once; the lookup in getUsers uses find, which returns the first.
     */
    val cachedProfileImages = arrayListOf<Pair<String, ImagesObject>>()
    val usersResource = mutableStateOf<Resource<UnitUsers>?>(null)
    val profileImageResource = mutableStateOf<Resource<ProfileImage>?>(null)
    val deleteInvitedUserResult = MutableLiveData<Resource<com.garnolio.fenrilin.domain.common.Status>>()
    val extendTenantResult = MutableLiveData<Resource<com.garnolio.fenrilin.domain.common.Status>>()
    val tenantExtensionRefreshed = SingleLiveEvent<Boolean>().apply { value = false }
    /** The listing's requests, set by its clicks and observed by the fragment, which opens the dialog or sheet. */
    val deleteRequested = MutableLiveData(false)
    val extendRequested = MutableLiveData(false)
    val bottomSheetRequested = MutableLiveData(false)
    val selectedUserAndProperty = mutableStateOf(Pair<UnitUser?, PropertyItem?>(null, null))
    val extendUser = mutableStateOf<UnitUser?>(null)
    /**
     * Read once at construction, so a later change in the settings is not seen by this instance.
     */
    val shouldShowGallaDex: Boolean = permissions.shouldShowGallaDex()

    /**
     * Loads the user's properties, then picks the first unit name as the default selection; with
     * no units it stays empty.
     */
    init {
        userUtils.userPropertiesData()
        unitNames.clear()
        unitNames.addAll(userUtils.getUnitNames())
        selectedUnitName.value = unitNames.firstOrNull() ?: ""
        selectedUnitIndex.value = 0
    }

    private suspend fun deleteInvitedUser(
        signUpRequestModel: SignUpRequestModel
    ) {
        // The collection runs in viewModelScope, so this suspend function returns before any
        // result arrives. On success, every entry whose userId matches the request's userId exactly
        // (case-sensitive) is removed from both lists.
        repository.deleteInvitedUser(signUpRequestModel)
            .onEach { resource ->
                deleteInvitedUserResult.value = resource
                status.value = resource.status
                if (resource.status == Status.SUCCESS) {
                    val pairs = mutableListOf<UnitUser>()
                    for (unitUser in users.value) {
                        if (unitUser.userId.equals(signUpRequestModel.userId, ignoreCase = false)) {
                            pairs.add(unitUser)
                        }
                    }
                    for (unitUser in invitedUsers.value) {
                        if (unitUser.userId.equals(signUpRequestModel.userId, ignoreCase = false)) {
                            pairs.add(unitUser)
                        }
                    }
                    // Removal compares with !=, so each filter drops every element equal to a
                    // matched entry. Both lists are filtered for every match, and each assignment
                    // puts a new list into the state.
                    for (pair in pairs) {
                        users.value = users.value.filter {
                            it != pair
                        }.toMutableList()
                        invitedUsers.value = invitedUsers.value.filter {
                            it != pair
                        }.toMutableList()
                    }
                }

            }.launchIn(viewModelScope)
    }

    private suspend fun extendTenant(
        model: InviteRequestModel
    ) {
        // Like the delete, this launches the collection and returns at once. The result reaches
        // the fragment through extendTenantResult and status, and neither user list is changed
        // here.
        repository.extendTenant(model)
            .onEach { resource ->
                extendTenantResult.value = resource
                status.value = resource.status
            }.launchIn(viewModelScope)
    }

    private suspend fun getProfileImages(
        userId: String,
        source: String
    ) {
        // Each call starts its own collection, so the Third action runs one request per queued
        // entry at the same time, and the results can arrive in any order.
        repository.getProfileImage(userId, source)
            .onEach { resource ->
                profileImageResource.value = resource
                status.value = resource.status
                if (resource.status == Status.SUCCESS) {
                    // On success the images are cached under userId before being copied to
                    // matching users; the !! throws inside the collector if a success carries no
                    // data or no imagesObjects.
                    cachedProfileImages.add(userId to resource.data?.imagesObjects!!)
                    // Matching entries are changed in place, so the list objects held by users and
                    // invitedUsers stay the same and their state is not reassigned by this step.
                    for ((index, unitUser) in users.value.withIndex()) {
                        if (unitUser.userId?.equals(userId)!!) {
                            users.value[index].imagesObject =
                                resource.data!!.imagesObjects
                        }
                    }
                    for ((index, unitUser) in invitedUsers.value.withIndex()) {
                        if (unitUser.userId?.equals(userId) == true) {
                            invitedUsers.value[index].imagesObject =
                                resource.data!!.imagesObjects
                        }
                    }
                }
            }.launchIn(viewModelScope)
    }

    private suspend fun getUsers(
        property: PropertyItem
    ) {
        // unitId must be non-null, or the !! throws inside the launched coroutine.
        repository.getUnitUsers(property.unitId!!)
            .onEach { resource ->
                usersResource.value = resource
                status.value = resource.status
                usersStatus.value = resource.status
                if (resource.status == Status.SUCCESS) {
                    // Both lists are cleared in place on success, before the message check, so a
                    // success whose message is not exactly "successfully" leaves them empty and
                    // triggers no image requests.
                    users.value.clear()
                    invitedUsers.value.clear()
                    val unitUsers = resource.data
                    if (unitUsers?.message.equals("successfully", ignoreCase = false)) {
                        // A user with no image and a cached entry gets the cached image and is not
                        // queued; every other user is queued as (userId, source). Example: A has
                        // no image but is cached, B has no image and is not cached, C already has
                        // an image, so requests are queued for B and C.
                        unitUsers?.unitUsers?.forEach {
                            if (it.imagesObject == null) {
                                // reuse an already loaded profile image instead of requesting it again
                                val cachedImages = cachedProfileImages.find { item -> item.first == it.userId }?.second
                                if (cachedImages != null) {
                                    it.imagesObject = cachedImages
                                    return@forEach
                                }
                            }
                            profileImageRequests.add(it.userId!! to it.source!!)
                        }
                        // distinctBy keeps the first pair for each userId, so a user queued on an
                        // earlier load keeps that earlier entry's source.
                        profileImageRequests = profileImageRequests.distinctBy { it.first } as MutableList<Pair<String, String>>
                        unitUsers?.unitUsers?.forEach {
                            // Requests were queued above before this filter, so images are also
                            // fetched for users the filter drops. Owners (0) see every user,
                            // tenants (2) see only primary and secondary tenants, and any other
                            // member type sees nobody.
                            when (property.memberType) {
                                // type 0 is owner
                                0 -> {}
                                // type 2 is tenant
                                2 -> {
                                    // tenant should see primary and secondary tenants only
                                    if (!(it.source == "primary_tenant" || it.source == "secondary_tenant")) {
                                        return@forEach
                                    }
                                }
                                else -> {
                                    return@forEach
                                }
                            }

                            // Active and deactivated users go into users, with the signed-in user
                            // (userId equal to preferenceHelper.userId) inserted at index 0;
                            // "pending" users go into invitedUsers, and any other status is
                            // dropped.
                            val activeUser = it.status == "active"
                            val deactivatedUser = it.status == "deactivated"
                            if (activeUser || deactivatedUser) {
                                if (it.userId == preferenceHelper.userId) {
                                    users.value.add(0, it)
                                } else {
                                    users.value.add(it)
                                }
                            } else if (it.status == "pending") {
                                invitedUsers.value.add(it)
                            }
                        }
                        // Runs after both lists are filled, so the image collectors find matching
                        // entries; it launches a new coroutine that requests the whole queue.
                        onTriggerEvent(ManageUserListingAction.ManageUserListingActionThird.instance)
                    }
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Every action runs in a fresh viewModelScope coroutine, so this returns at once. The delete
     * action needs signUpRequestModel and the extend action needs model; a missing one makes the
     * !! throw inside the coroutine.
     */
    fun onTriggerEvent(
        event: ManageUserListingAction,
        signUpRequestModel: SignUpRequestModel? = null,
        model: InviteRequestModel? = null
    ) {
        viewModelScope.launch {
            // Each branch matches against a shared instance through equals, so only those
            // instances select an action.
            when (event) {
                ManageUserListingAction.ManageUserListingActionFirst.instance -> {
                    deleteInvitedUser(signUpRequestModel!!)
                }
                ManageUserListingAction.ManageUserListingActionSecond.instance -> {
                    extendTenant(model!!)
                }
                ManageUserListingAction.ManageUserListingActionThird.instance -> {
                    // Iterates the whole accumulated queue, including entries left from earlier
                    // loads.
                    for (profileImageRequest in profileImageRequests) {
                        getProfileImages(profileImageRequest.first, profileImageRequest.second)
                    }
                }
                ManageUserListingAction.ManageUserListingActionFourth.instance -> {
                    // Reloads users for the property whose unit name matches selectedUnitName.
                    // Nothing happens when no property matches or when its memberType is neither 0
                    // nor 2.
                    val property = findSelectedProperty()
                    if (property != null) {
                        when (property.memberType) {
                            // type 0 is owner
                            0 -> {
                                getUsers(property)
                            }
                            // type 2 is tenant
                            2 -> {
                                getUsers(property)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Scans every property and keeps the last one whose unitName exactly equals selectedUnitName.
     * A match is also stored in selectedProperty; with no match, selectedProperty keeps its old
     * value and null is returned.
     */
    private fun findSelectedProperty(): PropertyItem? {
        var property: PropertyItem? = null
        for (it in userUtils.getProperties()) {
            if (it.unitName.equals(selectedUnitName.value, ignoreCase = false)) {
                property = it;
            }
        }
        property?.let {
            selectedProperty.value = it
        }
        return property
    }
}
