/*
 * Holds the Compose state for a utilities screen, built from the user's properties and unit names.
 * During init it fills those lists and, when there is at most one unit name and at least one
 * property, starts loading right away. Loading runs as a chain through onTriggerEvent: LoadUnits
 * fetches the unit for the property at selectedIndex. When that succeeds, it dispatches SelectUnit
 * with the unit's externalId, which fetches that unit's utilities. Every emission from either
 * request is mirrored into status, and utility responses are also posted to utilitiesState.
 */
package com.garnolio.fenrilin.presentation.ui.utilities.categories

import action.UtilityAction
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.domain.service.Unit
import com.garnolio.fenrilin.domain.utilities.Utilities
import com.garnolio.fenrilin.domain.utilities.Utility
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.manager.local.UserUtils
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import repository.ManagementRepository
import network.Resource
import utilities.UtilitiesRepository
import javax.inject.Inject

@HiltViewModel
class UtilitiesCategoriesViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    private val repository: ManagementRepository,
    private val utilityResponseModel: UtilitiesRepository,
    resourceProvider: ResourceProvider,
    userUtils: UserUtils,
) : ViewModel() {
    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    val isData = mutableStateOf(false)
    val unitNames = ArrayList<String>()
    val properties = ArrayList<PropertyItem>()
    val selectedUnitName =
        mutableStateOf("")
    /**
     * Index into properties that getUnits reads, so it must stay within that list's bounds.
     */
    val selectedIndex = mutableIntStateOf(0)
    val unit = mutableStateOf(Unit())

    /**
     * Starts with one default Utility, and successful responses append to this list rather than
     * replace it.
     */
    val utilities = mutableStateListOf<Utility>(Utility())
    val utilitiesProvider = mutableIntStateOf(0)
    val selectedProperty =
        mutableStateOf(PropertyItem())

    val utilitiesState = MutableLiveData<Resource<Utilities>?>(null)
    val status = mutableStateOf(Status.DEFAULT)


    init {
        userUtils.userPropertiesData()
        unitNames.clear() // This line isn't strictly necessary if init is only called once per VM instance
        properties.addAll(userUtils.getProperties())

        if (userUtils.getUnitNames().size > 1) {
            // With more than one unit name, a prompt string and a blank PropertyItem are both
            // inserted at index 0. Index 0 then holds a placeholder, not a real property.
            unitNames.add(0, resourceProvider.getString(R.string.services_select_unit))
            properties.add(0, PropertyItem(""))
            unitNames.addAll(userUtils.getUnitNames())

        } else {
            unitNames.addAll(userUtils.getUnitNames())
            // selectedIndex is still 0 here, so the first property is loaded at once. The call is
            // skipped when properties is empty, because getUnits indexes into that list.
            if (properties.isNotEmpty()) onTriggerEvent(UtilityAction.LoadUnits)
        }

        // If userUtils.getUnitNames() is empty, the selected name stays blank.
        selectedUnitName.value = unitNames.firstOrNull() ?: ""
    }

    private suspend fun getUnits() {
        // Records which property is being loaded before the request starts.
        selectedProperty.value =
            properties[selectedIndex.intValue]
        // On a success that carries a unit, the unit is stored and SelectUnit is dispatched with
        // its externalId, which chains into getUtilities.
        repository.getUnits(properties[selectedIndex.intValue].unitId.toString()).onEach { response ->
            status.value = response.status
            when (response.status) {
                Status.SUCCESS -> {
                    response.data?.unit?.let {
                        unit.value = it
                        onTriggerEvent(UtilityAction.SelectUnit, it.externalId)
                    }
                }

                else -> {

                }
            }
        }.launchIn(viewModelScope)
    }

    private suspend fun getUtilities(externalId: String) {
        utilityResponseModel.getUtilities(externalId).onEach { response ->
            status.value = response.status
            // Every response is posted whatever its status, so observers of utilitiesState also
            // see non-success states.
            utilitiesState.postValue(response)
            when (response.status) {
                Status.SUCCESS -> {
                    response.data?.data?.let {
                        utilities.addAll(it)
                    }
                    response.data?.utilitiesProvider?.let {
                        utilitiesProvider.intValue =
                            it.toInt()
                    }
                }

                else -> {
                    // Any non-success status empties the list, including its initial default
                    // entry.
                    utilities.clear()
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Each call launches its own coroutine. SelectUnit needs a non-null externalId, otherwise the
     * !! throws.
     */
    fun onTriggerEvent(actionType: UtilityAction, externalId: String? = null) {
        viewModelScope.launch {
            when (actionType) {
                UtilityAction.LoadUnits -> getUnits()
                UtilityAction.SelectUnit -> getUtilities(externalId!!)
            }
        }
    }
}
