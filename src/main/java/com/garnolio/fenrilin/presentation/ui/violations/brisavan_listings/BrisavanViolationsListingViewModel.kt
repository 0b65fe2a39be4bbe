/*
 * Holds the state of a violations listing screen: the user's unit names, their properties, the
 * selected unit and its violations. The constructor fills the lists, and every load goes through
 * onTriggerEvent. A successful unit load triggers the violations load for the property at
 * selectedUnitIndex. Results go into Compose state and LiveData, collected in viewModelScope.
 */
package com.garnolio.fenrilin.presentation.ui.violations.brisavan_listings

import network.Resource
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.domain.service.Unit
import com.garnolio.fenrilin.domain.violations.Violation
import com.garnolio.fenrilin.domain.violations.Violations
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.manager.local.UserUtils
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import violationsdomain.ViolationListRepository

class BrisavanViolationsListingViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    resourceProvider: ResourceProvider,
    userUtils: UserUtils,
    private val repository: ViolationListRepository,
) : ViewModel() {

    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    val status = mutableStateOf(Status.DEFAULT)
    val properties = ArrayList<PropertyItem>()
    val unitNames = ArrayList<String>()
    val selectedUnitName = mutableStateOf("")
    /**
     * Shared index into unitNames and properties; when a prompt was prepended, index 0 is the
     * prompt and its placeholder property.
     */
    val selectedUnitIndex = mutableIntStateOf(0)
    val loading = mutableStateOf(false)
    val unit = mutableStateOf(Unit())

    val selectedProperty = mutableStateOf(PropertyItem())

    val violationsState = MutableLiveData<Resource<Violations>?>(null)
    val violations = mutableStateListOf<Violation>()

    init {
        userUtils.userPropertiesData()
        unitNames.clear()
        properties.addAll(userUtils.getProperties())
        if (userUtils.getUnitNames().size > 1) {
            // The prompt and the placeholder property at index 0 keep both lists the same length,
            // e.g. units A and B give names [prompt, A, B] and properties [placeholder, pA, pB].
            unitNames.add(0, resourceProvider.getString(id = R.string.services_select_unit))
            properties.add(0, PropertyItem(""))
            unitNames.addAll(userUtils.getUnitNames())
        } else {
            unitNames.addAll(userUtils.getUnitNames())
            // With one unit or none, nothing needs choosing, so units are fetched at once for
            // index 0 when a property exists.
            if (properties.isNotEmpty()) {
                onTriggerEvent(ViolationListingsAction.GetUnitList.INSTANCE)
            }
        }
        // With no unit names this falls back to an empty string.
        selectedUnitName.value = unitNames.firstOrNull().orEmpty()
    }

    private suspend fun loadViolations() {
        // Assumes selectedUnitIndex is within properties.
        selectedProperty.value = properties[selectedUnitIndex.value]
        // With a null unitId nothing is fetched and the previous violations stay on screen.
        selectedProperty.value.unitId?.let {
            repository.getViolations(
                it
            ).onEach {
                // Every emission updates status and the raw resource, so loading and error states
                // reach observers; the list is replaced only on success with non-null data.
                status.value = it.status
                violationsState.value = it

                if (it.status == Status.SUCCESS) {
                    it.data?.data?.let {
                        violations.clear()
                        violations.addAll(it)
                    }
                }
            }.launchIn(viewModelScope)
        }
    }

    suspend fun loadUnits() {
        repository.getUnits(
            properties[selectedUnitIndex.value].unitId.toString()
        ).onEach {
            if (it.status == Status.SUCCESS) {
                it.data?.unit?.let {
                    unit.value = it
                }
                // Violations are requested after any successful unit response, even one with no
                // unit.
                onTriggerEvent(ViolationListingsAction.GetViolationsList.INSTANCE)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Each call runs in its own viewModelScope coroutine; any other action is ignored.
     */
    fun onTriggerEvent(actionType: ViolationListingsAction) {
        viewModelScope.launch {
            if (actionType == ViolationListingsAction.GetUnitList.INSTANCE) {
                loadUnits()
            } else if (actionType == ViolationListingsAction.GetViolationsList.INSTANCE) {
                loadViolations()
            }
        }
    }
}
