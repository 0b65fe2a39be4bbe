/*
 * Holds the state for a screen that adds a community to the user's account. Creating it starts a
 * district fetch that fills cities and communityInfo. The UI stores district and community choices
 * as indexes plus a unit number; the validate methods turn these into error pairs, and
 * buildSignUpRequest maps the indexes to ids and names. Before the Idle event is triggered,
 * addCommunityRequestModel must be assigned. The submit result sets the dialog's title, body,
 * colour and visibility, and on success appends the returned community to the list kept in
 * preferences.
 */
package com.garnolio.fenrilin.presentation.ui.manage_properties.add_community

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import repository.AuthRepository
import com.garnolio.fenrilin.domain.authentication.Community
import com.garnolio.fenrilin.domain.authentication.District
import com.garnolio.fenrilin.domain.authentication.Districts
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel
import com.garnolio.fenrilin.presentation.ui.manage_properties.listing.ListingState
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import repository.ManagementRepository
import network.Resource
import app.validation.ValidationUseCase
import javax.inject.Inject

internal class AddCommunityViewModel @Inject constructor(
    private val preferenceHelper: PreferenceHelper,
    private val managementRepository: ManagementRepository,
    private val authenticationRepository: AuthRepository,
    private val validationUseCase: ValidationUseCase,
    private val resourceProvider : ResourceProvider
) : ViewModel() {
    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)

    /**
     * Read by addCommunityRequest, including later inside its success branch; triggering Idle
     * before assigning it throws UninitializedPropertyAccessException.
     */
    lateinit var addCommunityRequestModel: SignUpRequestModel

    val requestStatus = mutableStateOf<Status?>(null)

    val dialogTitle = mutableStateOf(String())

    /**
     * Holds the dialog text colour: black for "success", red for the two failure messages, and
     * left unchanged for any other message.
     */
    val dialogTextRange = mutableStateOf(Color.Black)

    val dialogBody = mutableStateOf(String())

    var districtFilter by mutableStateOf(String())

    val isDialogVisible = mutableStateOf(false)

    var addCommunityResult by mutableStateOf<Resource<*>?>(null)

    /**
     * Each error pair holds a flag and a message; false with an empty string means no error is
     * shown.
     */
    val districtError = mutableStateOf(false to String())

    val communityError = mutableStateOf(false to String())

    val unitError = mutableStateOf(false to String())

    /**
     * Both indexes use -1 for nothing chosen, which is the only value the validate methods reject.
     * The community index points into the chosen district's own communities list.
     */
    val selectedDistrictIndex = mutableIntStateOf(-1)

    val selectedCommunityIndex = mutableIntStateOf(-1)

    val unitNumber = mutableStateOf(String())

    val pendingDistrict = mutableStateOf<SignUpRequestModel?>(null)

    val communityInfo = mutableStateOf<String?>(null)

    val cities = MutableStateFlow<List<District>>(emptyList())

    val communities = MutableStateFlow<List<Community>?>(emptyList())


    init {
        // Runs on creation so the district list starts loading before the user interacts.
        onTriggerEvent(ListingState.Loading.instance)
    }

    // Loading fetches the districts, Idle submits the add-community request.
    fun onTriggerEvent(event: ListingState) {
        viewModelScope.launch {
            when (event) {
                ListingState.Idle.instance -> addCommunityRequest()
                ListingState.Loading.instance -> {
                    viewModelScope.launch {
                        // Every emission updates requestStatus, including those without data.
                        // Cities and communityInfo are replaced only when data is present and the
                        // matching field is non-null, so otherwise earlier values stay.
                        authenticationRepository.fetchDistricts().collect {
                            requestStatus.value =
                                it.status
                            if (it.data != null) {
                                (it.data as Districts).apply {
                                    // Inside apply, the bare name communityInfo is the Districts
                                    // field, so the qualified receiver is needed to reach the
                                    // ViewModel's state of the same name.
                                    communityInfo?.let { info -> this@AddCommunityViewModel.communityInfo.value = info }
                                    cities?.let { list -> this@AddCommunityViewModel.cities.value = list }
                                }
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    suspend fun addCommunityRequest() {
        // The repository returns a flow. This call only obtains it, and collection is launched in
        // viewModelScope, so the function returns before any result arrives.
        val result = managementRepository.addCommunity(addCommunityRequestModel)

        result.onEach {
            addCommunityResult = it
            requestStatus.value = it.status
            // Only a SUCCESS status changes the dialog and shows it. An unrecognised message still
            // shows it, with whatever title and body were set before (empty strings at first).
            if (requestStatus.value == Status.SUCCESS) {
                when ((addCommunityResult?.data as com.garnolio.fenrilin.domain.common.Status?)?.message) {
                    "success" -> {
                        dialogTitle.value =
                            resourceProvider.getString(R.string.add_community_dialog_tile_success_text)
                        dialogBody.value = resourceProvider.getString(R.string.add_community_dialog_body_success_text)
                        dialogTextRange.value = Color.Black

                        // Adds the returned item whose community_id equals the requested id. If
                        // none matches, the stored list is saved back unchanged.
                        val myCommunityList = preferenceHelper.myCommunities.toMutableList()
                        val communityItem =
                            (addCommunityResult?.data as com.garnolio.fenrilin.domain.common.Status?)?.communityItems?.find {
                                it.community_id == addCommunityRequestModel.communityId
                            }
                        if (communityItem != null) {
                            myCommunityList.add(communityItem)
                        }
                        preferenceHelper.saveMyCommunities(myCommunityList)
                    }

                    "user exists" -> {
                        dialogTitle.value =
                            resourceProvider.getString(R.string.add_community_dialog_title_fail_text)
                        dialogBody.value =
                            resourceProvider.getString(R.string.add_community_dialog_body_user_exists_fail_text)
                        dialogTextRange.value = Color.Red
                    }

                    "needs verification" -> {
                        dialogTitle.value =
                            resourceProvider.getString(R.string.add_community_dialog_title_fail_text)
                        dialogBody.value =
                            resourceProvider.getString(R.string.add_community_dialog_body_pending_fail_text)
                        dialogTextRange.value = Color.Red
                    }
                }
                isDialogVisible.value = true
            }
        }.launchIn(viewModelScope)
    }

    fun buildSignUpRequest(): SignUpRequestModel {
        return cities.value.let { citiesList ->
            val selectedCity = citiesList[selectedDistrictIndex.intValue]
            val cityId = selectedCity.id
            val cityName = selectedCity.name
            val selectedCommunity = selectedCity.communities?.get(selectedCommunityIndex.intValue)
            val communityId = selectedCommunity?.id
            val communityName = selectedCommunity?.name
            SignUpRequestModel(
                unit = unitNumber.value,
                communityId = communityId,
                communityName = communityName,
                cityId = cityId,
                cityName = cityName
            )
        }
    }

    fun validateCommunity() {
        // This checks only for -1, not whether the index fits the current communities list.
        if (selectedCommunityIndex.intValue == -1)
            communityError.value = true to resourceProvider.getString(R.string.add_community_community_error)
        else
            communityError.value = false to String()
    }

    fun validateDistrict() {
        if (selectedDistrictIndex.intValue == -1)
            districtError.value = true to resourceProvider.getString(R.string.add_community_error)
        else
            districtError.value = false to String()
    }


    fun validateUnitNumber() {
            // The callback's two values are stored unchanged as the unit error pair.
            validationUseCase.validate(
                input = unitNumber.value,
                error = resourceProvider.getString(R.string.add_community_unit_error)
            ) { isValid, validation ->
                unitError.value = isValid to validation
            }
    }
}
