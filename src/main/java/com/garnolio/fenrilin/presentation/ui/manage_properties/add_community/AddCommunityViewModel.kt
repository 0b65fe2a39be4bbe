package com.garnolio.fenrilin.presentation.ui.manage_properties.add_community

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import repository.AuthRepository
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
    var selectedLanguage by mutableStateOf(preferenceHelper.selectedLanguage)

    /**
     * Must be assigned before Idle triggers addCommunityRequest, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var addCommunityRequestModel: SignUpRequestModel

    var requestStatus by mutableStateOf<Status?>(null)

    var dialogTitle by mutableStateOf(String())

    /**
     * Black for the success dialog text, red for the failure dialogs.
     */
    var dialogTextRange by mutableStateOf(Color.Black)

    var dialogBody by mutableStateOf(String())

    var districtFilter by mutableStateOf(String())

    var isDialogVisible by mutableStateOf(false)

    var addCommunityResult by mutableStateOf<Resource<*>?>(null)

    /**
     * The Boolean is the error flag and the String the message shown; false pairs with an empty
     * message.
     */
    var districtError by mutableStateOf(false to String())

    var communityError by mutableStateOf(false to String())

    var unitError by mutableStateOf(false to String())

    /**
     * -1 means nothing selected; validateDistrict and validateCommunity treat it as the error
     * case.
     */
    var selectedDistrictIndex by mutableIntStateOf(-1)

    var selectedCommunityIndex by mutableIntStateOf(-1)

    var unitNumber by mutableStateOf(String())

    var pendingDistrict by mutableStateOf<District?>(null)

    var communityInfo by mutableStateOf<String?>(null)

    val cities = MutableStateFlow<List<District>>(emptyList())

    val communities = MutableStateFlow<List<District>>(emptyList())


    init {
        onTriggerEvent(ListingState.Loading.instance)
    }

    // Loading fetches the districts, Idle submits the add-community request.
    private fun onTriggerEvent(event: ListingState) {
        viewModelScope.launch {
            when (event) {
                ListingState.Idle.instance -> addCommunityRequest()
                ListingState.Loading.instance -> {
                    // The collector runs in its own child coroutine; the outer launch returns at
                    // once and cancellation follows viewModelScope.
                    viewModelScope.launch {
                        authenticationRepository.fetchDistricts().collect {
                            requestStatus =
                                it.status
                            if (it.data != null) {
                                (it.data as Districts).apply {
                                    // Only non-null fields overwrite state, so a response without
                                    // communityInfo or cities keeps the values already shown.
                                    communityInfo?.let { info -> this@AddCommunityViewModel.communityInfo = info }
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
        val result = managementRepository.addCommunity(addCommunityRequestModel)

        // Each emission replaces addCommunityResult and requestStatus; the dialog only opens on
        // SUCCESS, so loading or error emissions never show it.
        result.onEach {
            addCommunityResult = it
            requestStatus = it.status
            if (requestStatus == Status.SUCCESS) {
                // An unrecognised message still sets isDialogVisible below, reusing whatever
                // title, body and colour the previous dialog left.
                when ((addCommunityResult?.data as com.garnolio.fenrilin.domain.common.Status?)?.message) {
                    "success" -> {
                        dialogTitle =
                            resourceProvider.getString(R.string.add_community_dialog_tile_success_text)
                        dialogBody = resourceProvider.getString(R.string.add_community_dialog_body_success_text)
                        dialogTextRange = Color.Black

                        // The new item is appended without checking for an existing entry with the
                        // same community_id, so a repeated success can store it twice.
                        val myCommunityList = preferenceHelper.myCommunities.toMutableList()
                        val communityItem =
                            (addCommunityResult?.data as com.garnolio.fenrilin.domain.common.Status?)?.communityItems?.find {
                                it.community_id == addCommunityRequestModel.communityId
                            }
                        // The list is saved even when no matching item is found, which rewrites
                        // the stored communities unchanged.
                        if (communityItem != null) {
                            myCommunityList.add(communityItem)
                        }
                        preferenceHelper.saveMyCommunities(myCommunityList)
                    }

                    "user exists" -> {
                        dialogTitle =
                            resourceProvider.getString(R.string.add_community_dialog_title_fail_text)
                        dialogBody =
                            resourceProvider.getString(R.string.add_community_dialog_body_user_exists_fail_text)
                        dialogTextRange = Color.Red
                    }

                    "needs verification" -> {
                        dialogTitle =
                            resourceProvider.getString(R.string.add_community_dialog_title_fail_text)
                        dialogBody =
                            resourceProvider.getString(R.string.add_community_dialog_body_pending_fail_text)
                        dialogTextRange = Color.Red
                    }
                }
                isDialogVisible = true
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Both indexes must be in range: with selectedDistrictIndex -1 the list lookup throws. A null
     * communities list yields null communityId and communityName instead.
     */
    fun buildSignUpRequest(): SignUpRequestModel {
        // Reads the current snapshot of cities; if the list was replaced after selection, the same
        // index can point at a different district.
        return cities.value.let { citiesList ->
            val selectedCity = citiesList[selectedDistrictIndex]
            val cityId = selectedCity.id
            val cityName = selectedCity.name
            val selectedCommunity = selectedCity.communities?.get(selectedCommunityIndex)
            val communityId = selectedCommunity?.id
            val communityName = selectedCommunity?.name
            SignUpRequestModel(
                unit = unitNumber,
                communityId = communityId,
                communityName = communityName,
                cityId = cityId,
                cityName = cityName
            )
        }
    }

    /**
     * Only checks that a choice was made, not that it belongs to the selected district.
     */
    fun validateCommunity() {
        if (selectedCommunityIndex == -1)
            communityError = true to resourceProvider.getString(R.string.add_community_community_error)
        else
            communityError = false to String()
    }

    fun validateDistrict() {
        if (selectedDistrictIndex == -1)
            districtError = true to resourceProvider.getString(R.string.add_community_error)
        else
            districtError = false to String()
    }


    /**
     * The callback's Boolean is stored as given in unitError's first slot, so its meaning follows
     * validationUseCase.
     */
    fun validateUnitNumber() {
            validationUseCase.validate(
                input = unitNumber,
                error = resourceProvider.getString(R.string.add_community_unit_error)
            ) { isValid, validation ->
                unitError = isValid to validation
            }
    }
}
