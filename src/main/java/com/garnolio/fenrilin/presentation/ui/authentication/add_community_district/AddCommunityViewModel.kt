/*
 * Holds the add-community screen's state as Compose state and flows, loads cities and community
 * info once when created, and checks form fields on demand. The init block collects the repository
 * flow, copying each status and any non-null data into state. Each validate function sets an error
 * pair from the current selection or text, so the UI must update indices and unit number before
 * calling it.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.add_community_district

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnolio.fenrilin.domain.authentication.Community
import com.garnolio.fenrilin.domain.authentication.District
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.validation.ValidationUseCase
import repository.AuthRepository
import javax.inject.Inject

@HiltViewModel
class AddCommunityViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    val repository: AuthRepository,
    val validationUseCase: ValidationUseCase,
    private val resourceProvider: ResourceProvider
): ViewModel() {
    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    val status: MutableState<Status> = mutableStateOf(Status.DEFAULT)
    val message = mutableStateOf(false)
    val communityInfo = mutableStateOf<String?>(null)

    val cities = MutableStateFlow(emptyList<District>())
    val districts = MutableStateFlow<List<Community>?>(emptyList())

    /**
     * -1 means nothing is chosen; validateCity and validateCommunity treat only -1 as missing, so
     * any other value passes, even one outside the list.
     */
    val cityIndex = mutableIntStateOf(-1)
    val communityIndex = mutableIntStateOf(-1)

    val unitNumber = mutableStateOf("")
    /**
     * The first element is the error flag and the second the message to show; both start cleared.
     */
    val cityError = mutableStateOf(Pair(false, ""))
    val communityError = mutableStateOf(Pair(false, ""))
    val unitNumberError = mutableStateOf(Pair(false, ""))

    val selectedDistrict: MutableState<SignUpRequestModel?> = mutableStateOf(null)

    init {
        viewModelScope.launch {
            // Status is set on every emission, even one with null data, so loading or error states
            // reach the UI while earlier cities and community info stay as they were.
            repository.fetchDistricts().collect {
                status.value = it.status
                if (it.data != null) {
                    it.data.communityInfo?.let { community -> communityInfo.value = community }
                }
                if (it.data != null) {
                    it.data.cities?.let { city -> cities.value = city }
                }
            }
        }
    }

    fun validateCommunity() {
        communityError.value = when(communityIndex.intValue) {
            -1 -> Pair(true, resourceProvider.getString(R.string.add_community_community_error))
            else -> Pair(false, "")
        }
    }

    fun validateCity() {
        cityError.value = when(cityIndex.intValue) {
            -1 -> Pair(true, resourceProvider.getString(R.string.add_community_error))
            else -> Pair(false, "")
        }
    }

    fun validateUnitNumber() {
        // The rule for the text lives in ValidationUseCase; its callback gives the error flag and
        // message, which are stored unchanged.
        validationUseCase.validate(unitNumber.value, resourceProvider.getString(R.string.add_community_unit_error)) { isError, message ->
            unitNumberError.value = Pair(isError, message)
        }
    }
}
