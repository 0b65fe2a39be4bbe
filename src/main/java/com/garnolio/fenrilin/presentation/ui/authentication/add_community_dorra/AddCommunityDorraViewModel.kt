/*
 * Holds the Compose form state for picking a city, a community and a unit number, and checks each
 * field. On creation it starts collecting districts from the repository, and each emission updates
 * the status, community info and city list. The UI writes the selection indexes and unit text,
 * then calls the validate methods, which set error pairs it can show.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.add_community_dorra

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnolio.fenrilin.domain.authentication.Community
import com.garnolio.fenrilin.domain.authentication.District
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import repository.AuthRepository
import app.validation.ValidationUseCase
import javax.inject.Inject

class AddCommunityDorraViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    private val repository: AuthRepository,
    private val validationUseCase: ValidationUseCase,
    private val resourceProvider: ResourceProvider
) : ViewModel() {
    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    val selectedCity = mutableStateOf(com.garnolio.fenrilin.utils.Status.DEFAULT)
    val defaultFlag = mutableStateOf(false)
    val communityInfo = mutableStateOf<String?>(null)
    val cities = MutableStateFlow(listOf<District>())
    val communities = MutableStateFlow<List<Community>?>(listOf())
    /**
     * -1 means nothing chosen, and the validate methods test for exactly that value.
     */
    val cityIndex = androidx.compose.runtime.mutableIntStateOf(-1)
    val communityIndex = androidx.compose.runtime.mutableIntStateOf(-1)
    val unitNumber = mutableStateOf("")
    /**
     * Each error pair is (show error, message); (false, "") clears it.
     */
    val cityError = mutableStateOf(
        Pair(false, "")
    )
    val communityError = mutableStateOf(
        Pair(false, "")
    )
    val unitError = mutableStateOf(
        Pair(false, "")
    )

    val selectedDistrict = mutableStateOf<SignUpRequestModel?>(null)


    init {
        // Call API
        viewModelScope.launch {
            // getDistricts only attaches the collector with launchIn, so this coroutine ends at
            // once while collection runs in viewModelScope until the ViewModel is cleared.
            getDistricts()
        }
    }

    private suspend fun getDistricts() {
        // Status is overwritten on every emission, but communityInfo and cities change only when
        // non-null, so earlier values survive emissions without data.
        repository.fetchDistricts().onEach {
            selectedCity.value = it.status
            it.data?.let { districts ->
                districts.communityInfo?.let { community ->
                    communityInfo.value = community
                }
            }

            it.data?.cities?.let { cities ->
                this.cities.value = cities

            }
        }.launchIn(viewModelScope)


    }

    fun validateCommunity() {
        // For example, communityIndex -1 gives (true, community error text), while 0 gives (false,
        // "").
        communityError.value = if (communityIndex.intValue == -1) {
            true to resourceProvider.getString(R.string.add_community_community_error)
        } else {
            false to ""
        }
    }


    fun validateCity() {
        cityError.value = if (cityIndex.intValue == -1) {
            true to resourceProvider.getString(R.string.add_community_error)
        } else {
            false to ""
        }
    }


    fun validateUnitNumber() {
        // The validator reports through the callback, and its two values are stored as the unit
        // error pair.
        validationUseCase(
            input = unitNumber.value,
            errorMessage = resourceProvider.getString(R.string.add_community_unit_error)
        ) { result, validation ->
            unitError.value = result to validation
        }
    }


}
