/*
 * Loads the users of the unit in the saved property item, keeps only the entries with user type 1
 * as the owner list, fetches each owner's profile image and flips an owner's delegate flag. The
 * init block starts the chain. The first command loads the unit users, and a successful load fills
 * owners and unitUserList, then fires the second command to request images for every unitUserList
 * entry. The third command, given a request model, posts the delegate status change. Each result
 * is mirrored into Compose state for the screen and into LiveData for observers.
 */
package com.garnolio.fenrilin.presentation.ui.manage_users.delegates

import androidx.lifecycle.SavedStateHandle
import com.garnolio.fenrilin.domain.common.ImagesObject
import com.garnolio.fenrilin.domain.common.ProfileImage
import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.domain.service.OwnerItem
import com.garnolio.fenrilin.domain.service.Units
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.management.DelegateRequestModel
import com.garnolio.fenrilin.utils.Status
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import network.Resource
import repository.ManagementRepository
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

class DelegateViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    private val repository: ManagementRepository,
    val resourceProvider: ResourceProvider,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    val selectedLanguage = mutableStateOf(value = preferenceHelper.selectedLanguage)
    val status = mutableStateOf(value = Status.DEFAULT)
    /**
     * Read once at construction under the key "propertyItem"; when it or its unitId is null, the
     * first command loads nothing and the list stays empty.
     */
    val propertyItem = savedStateHandle.get<PropertyItem?>(key = "propertyItem")
    val owners = mutableStateOf(arrayListOf<OwnerItem>())
    /**
     * Holds (id, userTypeCase, userType) for each owner and is only appended to, so a second
     * successful load would add the owners again and request their images twice.
     */
    val unitUserList = arrayListOf<Triple<String, String, Int>>()
    /**
     * Pairs of owner id and images; only appended here and not read by the shown code.
     */
    private val profileImages = arrayListOf<Pair<String, ImagesObject>>()
    val selectedUnit = mutableStateOf<OwnerItem?>(value = null)
    val isProcessing = mutableStateOf(value = false)
    /**
     * Holds the current delegate's id as text, or "" when the last update turned the flag off.
     */
    val delegateId = mutableStateOf(value = "")
    val isUpdating = mutableStateOf(value = false)
    val isDelegate = mutableStateOf(value = false)
    /** The confirm dialog's text for the tapped user (assign, unassign or the delegate notice). */
    val selectedItem = mutableStateOf(value = "")
    val updateStatusEvent = MutableLiveData<Resource<com.garnolio.fenrilin.domain.common.Status>>()
    private val profileImageResult = MutableLiveData<Resource<ProfileImage>>(null)
    val unitUsersResult = MutableLiveData<Resource<Units>>()

    init {
        onTriggerEvent(event = DelegateCommand.DelegateCommandFirst.instance, args = null)
    }

    /**
     * launchIn starts collecting in viewModelScope and returns at once, so images for several
     * owners can arrive in any order. On SUCCESS the !! calls require both the data and its
     * imagesObjects to be non-null.
     */
    private suspend fun getProfileImages(ownerId: String, userTypeCase: String) {
        repository.getProfileImage(ownerId, userTypeCase).onEach { result ->
            profileImageResult.setValue(result)
            if (result.status == Status.SUCCESS) {
                val profileImage = result.data
                val imageObject = profileImage!!.imagesObjects!!
                profileImages.add(element = Pair(first = ownerId, second = imageObject))

                // The matching OwnerItem is replaced by a copy carrying the image, in a new list,
                // so its row recomposes and shows the image.
                owners.value = ArrayList(owners.value.map { owner ->
                    if (owner.id == ownerId) owner.copy(imagesObject = imageObject) else owner
                })
            }
        }.launchIn(scope = viewModelScope)
    }

    private suspend fun getUnitUsers(unitId: String) {
        repository.getUnits(unitId).onEach { result ->
            status.value = result.status
            unitUsersResult.setValue(result)
            when (result.status) {
                Status.SUCCESS -> {
                    val units = result.data
                    units?.let { unit ->
                        unit.unit?.let { item ->
                            item.owner?.let { owner ->
                                val tempList = arrayListOf<OwnerItem>()
                                owner.forEach { ownerItem ->
                                    ownerItem.userType?.let{
                                        // user type 1 marks an owner
                                        if(it == 1) {
                                            tempList.add(ownerItem)
                                        }
                                    }
                                    // Runs for every user of the unit, not just type 1, so any
                                    // user with delegateGate true sets delegateId and isDelegate.
                                    // Nothing here sets isDelegate back to false.
                                    ownerItem.apply {
                                        delegateGate?.let{
                                            if(it) {
                                                delegateId.value = this.id.toString()
                                                isDelegate.value = true
                                            }
                                        }
                                    }
                                }

                                // The list inside the state is changed in place rather than
                                // replaced; the image handler later assigns new lists to
                                // owners.value.
                                owners.value.clear()
                                owners.value.addAll(elements = tempList)

                                // The !! calls require id, userTypeCase and userType to be set on
                                // every kept owner.
                                for (owner in owners.value) {
                                    unitUserList.add(
                                        element = Triple(
                                            first = owner.id!!,
                                            second = owner.userTypeCase!!,
                                            third = owner.userType!!
                                        )
                                    )
                                }
                            }

                            // Reached for any SUCCESS with a non-null unit, even when its owner
                            // list is null, in which case unitUserList may be empty and no images
                            // are requested.
                            onTriggerEvent(event = DelegateCommand.DelegateCommandSecond.instance, args = null)
                        }
                    }
                }
                else -> Unit
            }
        }.launchIn(scope = viewModelScope)
    }

    /**
     * On SUCCESS, each owner whose id equals model.id has delegateGate flipped in place. Example:
     * true becomes false, isDelegate becomes false and delegateId becomes "". An owner whose
     * delegateGate is null is skipped, so isUpdating keeps its value.
     */
    private suspend fun updateUserDelegateStatus(model: DelegateRequestModel) {
        repository.delegateUserStatus(model).onEach { result ->
            status.value = result.status
            updateStatusEvent.setValue(result)
            when (result.status) {
                Status.SUCCESS -> {
                    for((index, owner) in owners.value.withIndex()) {
                        if(owner.id.equals(model.id)) {
                            owners.value[index].delegateGate?.let{
                                owners.value[index].delegateGate = !it
                                isDelegate.value = !it
                                delegateId.value = if(owner.delegateGate == true) model.id.toString() else ""
                                isUpdating.value = false
                            }
                        }
                    }
                }
                else -> Unit
            }
        }.launchIn(scope = viewModelScope)
    }

    /**
     * Each branch matches a singleton command instance and launches its own coroutine, so this
     * returns before any request finishes.
     */
    fun onTriggerEvent(event: DelegateCommand, args: DelegateRequestModel?) {
        when (event) {
            DelegateCommand.DelegateCommandFirst.instance -> {
                viewModelScope.launch {
                    propertyItem?.let {
                        it.unitId?.let { unitId ->
                            getUnitUsers(unitId = unitId)
                        }
                    }
                }
            }
            DelegateCommand.DelegateCommandSecond.instance -> {
                viewModelScope.launch {
                    // Starts one image flow per entry; they run concurrently rather than one after
                    // another.
                    for (it in unitUserList) {
                        getProfileImages(ownerId = it.first, userTypeCase = it.second)
                    }
                }
            }
            DelegateCommand.DelegateCommandThird.instance -> {
                viewModelScope.launch {
                    // A null args makes the third command do nothing.
                    args?.let {
                        updateUserDelegateStatus(model = it)
                    }
                }
            }
        }
    }
}
