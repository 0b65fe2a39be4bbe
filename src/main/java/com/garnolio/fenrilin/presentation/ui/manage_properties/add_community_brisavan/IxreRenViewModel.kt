/*
 * Drives an add-community screen: it loads the community list, submits an add-community request,
 * then reloads the profile and fills a result dialog. Each step collects a repository flow in
 * viewModelScope and writes into Compose state that the UI reads. requestStatus is shared by all
 * three flows, so whichever flow emitted last sets it. The add request needs
 * addCommunityRequestModel assigned first; its success starts the profile reload, and that
 * reload's success opens the dialog with the add response's message. Account-id validation is
 * separate and records each outcome in validationResults.
 */
package com.garnolio.fenrilin.presentation.ui.manage_properties.add_community_brisavan

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import repository.AuthRepository
import com.garnolio.fenrilin.domain.authentication.Communities
import com.garnolio.fenrilin.domain.authentication.Community
import com.garnolio.fenrilin.domain.profile.ProfileDataModel
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel
import com.garnolio.fenrilin.presentation.ui.manage_properties.listing.ListingState
import com.garnolio.fenrilin.repository.profile.ProfileRepository
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import repository.ManagementRepository
import network.Resource

class IxreRenViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    private val managementRepository: ManagementRepository,
    private val profileRepository: ProfileRepository,
    private val authenticationRepository: AuthRepository,
    val resourceProvider: ResourceProvider
) : ViewModel() {

    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    val isLoading = mutableStateOf(false)
    val accountIdErrorVisible = mutableStateOf(false)
    val accountIdErrorText = mutableStateOf(Pair(false, ""))
    /**
     * first is true when the id fails validation, and second then holds the message to show;
     * (false, "") means valid.
     */
    val accountIdValidation = mutableStateOf(Pair(false, ""))
    /**
     * Gets one entry per validateAccountId call, true for a failure; this class only appends to
     * it, so two calls, first with an empty id and then a filled one, leave [true, false].
     */
    val validationResults = ArrayList<Boolean>()
    val dialogTitle = mutableStateOf("")
    val dialogColor = mutableStateOf(Color.Black)
    val dialogBody = mutableStateOf("")
    val accountId = mutableStateOf("")

    lateinit var addCommunityRequestModel: SignUpRequestModel
    /**
     * Every emission of each of the three flows overwrites this, so it reflects the latest
     * emission of whichever request ran last.
     */
    val requestStatus: MutableState<Status?> = mutableStateOf(Status.DEFAULT)
    val dialogVisible = mutableStateOf(false)

    val communitiesResponse: MutableState<Resource<*>?> = mutableStateOf(null)
    val addCommunityResponse: MutableState<Resource<*>?> = mutableStateOf(null)
    val communities = MutableStateFlow<List<Community>>(listOf())
    /**
     * Starts at -1, which is not an index into communities.
     */
    val selectedCommunityIndex = mutableIntStateOf(-1)

    init {
        // Loading fetches the community list as soon as the view model is created.
        onTriggerEvent(ListingState.Loading.instance)
    }

    fun onTriggerEvent(event: ListingState) {
        // This coroutine only starts a flow collection with launchIn and then ends; the collection
        // runs as its own viewModelScope job, so triggering the same event twice collects two
        // flows at once.
        viewModelScope.launch {
            when (event) {
                ListingState.Loading.instance -> {
                    brisavanCommunities()
                }
                ListingState.Idle.instance -> {
                    ixreRen()
                }
                ListingState.Empty.instance -> {
                    getProfile()
                }
            }
        }
    }

    private suspend fun brisavanCommunities() {
        authenticationRepository.brisavanCommunities()
            .onEach { result ->
                requestStatus.value = result.status
                communitiesResponse.value = result

                (communitiesResponse.value?.data as Communities?)?.let {
                    it.communities?.let { it1 ->
                        communities.value = it1
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * addCommunityRequestModel is lateinit and must be assigned before ListingState.Idle.instance is
     * triggered, or reading it throws.
     */
    private suspend fun ixreRen() {
        managementRepository.addCommunity(addCommunityRequestModel).onEach { result ->
            addCommunityResponse.value = result
            requestStatus.value = addCommunityResponse.value?.status
            // Statuses other than SUCCESS and ERROR, such as a loading emission, only update the
            // state above.
            when(requestStatus.value) {
                // SUCCESS starts the profile reload, so the reload waits for the add request's
                // result before it begins.
                Status.SUCCESS -> onTriggerEvent(ListingState.Empty.instance)
                // On error, the repository's message picks the dialog text, so only the exact
                // strings matched in showAddCommunityResult get specific wording.
                Status.ERROR -> showAddCommunityResult(addCommunityResponse.value?.message)
                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    private suspend fun getProfile() {
        profileRepository.getProfile()
            .onEach { result ->
                requestStatus.value = result.status

                // Non-success emissions change only requestStatus, and a success with null data
                // opens no dialog.
                if (requestStatus.value == Status.SUCCESS) {
                    (result.data as ProfileDataModel?)?.let {
                        // This reads the add-community response, whose success started this
                        // reload, so its message sets the dialog text.
                        val message = (addCommunityResponse.value?.data as com.garnolio.fenrilin.domain.common.Status?)?.message
                        showAddCommunityResult(message)
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    private fun showAddCommunityResult(message: String?) {
        // Matching is exact and case-sensitive. Any other message, including null, leaves the
        // title, body and colour from the previous dialog (initially empty and black), yet the
        // dialog still opens below.
        when (message) {
            "no user" -> {
                dialogTitle.value = resourceProvider.getString(R.string.add_community_dialog_title_fail_text)
                dialogBody.value = resourceProvider.getString(R.string.add_community_brisavan_fail)
                dialogColor.value = Color.Red
            }
            "user exists" -> {
                dialogTitle.value = resourceProvider.getString(R.string.add_community_dialog_title_fail_text)
                dialogBody.value = resourceProvider.getString(R.string.add_community_brisavan_fail_exists)
                dialogColor.value = Color.Red
            }
            "needs verification" -> {
                dialogTitle.value = resourceProvider.getString(R.string.add_community_dialog_title_fail_text)
                dialogBody.value = resourceProvider.getString(R.string.add_community_dialog_body_pending_fail_text)
                dialogColor.value = Color.Red
            }
            "success" -> {
                dialogTitle.value = resourceProvider.getString(R.string.add_community_dialog_tile_success_text)
                dialogBody.value = resourceProvider.getString(R.string.add_community_dialog_body_success_text)
                dialogColor.value = Color.Black
            }
        }

        dialogVisible.value = true
    }

    /**
     * An empty id yields (true, required message); anything else, even a string of spaces, yields
     * (false, "").
     */
    fun validateAccountId() {
        accountIdValidation.value = if (accountId.value.isEmpty()) {
            Pair<Boolean, String>(true, resourceProvider.getString(R.string.register_owner_last_account_id_required))
        } else {
            Pair(false, "")
        }

        validationResults.add(accountIdValidation.value.first)
    }
}
