/*
 * Holds the Compose state for a truck permit home screen and works out which unit's permits to
 * show. Construction fills the unit name and property lists from user data. With one unit or none,
 * loading starts at once; with several, the screen waits behind a placeholder entry. Loading runs
 * loadUnits, which stores the fetched unit and its enabled flag, then fires the Active or History
 * event, whose loader keeps only that unit's tickets. Every loader writes the shared status and
 * sends ERROR or FAILED messages through errorMessage.
 */
package com.garnolio.fenrilin.presentation.ui.truck_permits.truck_permits_home

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.util.SingleLiveEvent

import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.domain.service.Unit
import com.garnolio.fenrilin.domain.truck_permit.NordaVanData
import com.garnolio.fenrilin.manager.local.CommunitySettings
import com.garnolio.fenrilin.manager.local.FinancialBlockSettings
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.manager.local.UserUtils
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R

import event.TruckPermitsEvent

import androidx.lifecycle.MutableLiveData

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import repository.PermitRepository

/**
 * Repository flows are collected in viewModelScope, so every collector started here is cancelled
 * when this view model is cleared.
 */
class NordaVanHomeViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    val resourceProvider: ResourceProvider,
    userUtils: UserUtils,
    communitySettings: CommunitySettings,
    private val financialBlockSettings: FinancialBlockSettings,
    private val repository: PermitRepository
) : ViewModel() {

    lateinit var unitValidation: MutableLiveData<Pair<Boolean, Int>>

    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    val status = mutableStateOf(Status.DEFAULT)
    val errorMessage = SingleLiveEvent<String>()

    val nordaVanEnabled = mutableStateOf(false)

    val selectedUnitName = mutableStateOf("")
    /**
     * This index points into properties, not unitNames; both lists get their placeholder at index
     * 0 in the same step, so the offset shifts equally in both.
     */
    val selectedUnitIndex = mutableIntStateOf(0)
    val isLoading = mutableStateOf(false)
    val unitNames = ArrayList<String>()
    val properties = ArrayList<PropertyItem>()
    /**
     * This stays a default Unit until loadUnits succeeds, and both ticket loaders filter against
     * its id.
     */
    val selectedUnit = mutableStateOf(Unit())
    /**
     * The first value is the error flag and the second the text to show; only
     * validateUnitSelection sets it.
     */
    val unitError = mutableStateOf(Pair(false, ""))

    // 1 loads history tickets once the unit is fetched, anything else loads active tickets
    var listingMode = -1
    /**
     * These are snapshot state lists, so Compose recomposes while the loaders clear and refill
     * them.
     */
    val activeTickets = mutableStateListOf<NordaVanData>()
    val historyTickets = mutableStateListOf<NordaVanData>()

    init {
        // This runs before the property and name getters are read below.
        userUtils.userPropertiesData()

        unitNames.clear()

        properties.addAll(userUtils.getProperties())
        // The placeholder is added only for two or more units; for example, names [A, B] become
        // [placeholder, A, B], and no load starts until the user picks a unit.
        if (userUtils.getUnitNames().size > 1) {
            unitNames.add(0, resourceProvider.getString(R.string.services_select_unit))
            properties.add(0, PropertyItem(""))
            unitNames.addAll(userUtils.getUnitNames())
            selectedUnitName.value = unitNames[0]
        } else {
            unitNames.addAll(userUtils.getUnitNames())
            // With one unit its name is shown and loading starts; with none the name is empty, and
            // loadUnits then returns without a request.
            selectedUnitName.value = unitNames.firstOrNull() ?: ""

            onTriggerEvent(TruckPermitsEvent.Init)
        }

    }

    /**
     * Although it is a suspend function, it only attaches a collector; launchIn returns at once,
     * so each call adds one more running collection.
     */
    private suspend fun loadActiveTickets() {
        repository.getActivePermits()
            .onEach { dataState ->
                status.value = dataState.status
                when (dataState.status) {
                    Status.SUCCESS -> {
                        dataState.data?.let {
                            it.data?.let { list ->
                                activeTickets.clear()
                                list.forEach { ticket ->
                                    if (ticket.unit.unitId == selectedUnit.value.id) {
                                        activeTickets.add(ticket)
                                    }
                                }
                            }
                        }
                    }
                    Status.ERROR, Status.FAILED -> {
                        errorMessage.setValue(dataState.message.toString())
                    }

                    else -> {
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * This mirrors loadActiveTickets but refills historyTickets from the history flow.
     */
    private suspend fun loadHistoryTickets() {
        repository.getHistoryPermits()
            .onEach { dataState ->
                status.value = dataState.status
                when (dataState.status) {
                    Status.SUCCESS -> {
                        dataState.data?.let {
                            it.data?.let { list ->
                                historyTickets.clear()
                                list.forEach { ticket ->
                                    if (ticket.unit.unitId == selectedUnit.value.id) {
                                        historyTickets.add(ticket)
                                    }
                                }
                            }
                        }
                    }

                    Status.ERROR, Status.FAILED -> {
                        errorMessage.setValue(dataState.message.toString())
                    }

                    else -> {
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Each event runs in its own coroutine; Init reads listingMode when it fires, so that value
     * decides whether active or history tickets follow.
     */
    fun onTriggerEvent(event: TruckPermitsEvent) {
        viewModelScope.launch {

            if (event == TruckPermitsEvent.Init) {
                loadUnits(listingMode)
            } else if (event == TruckPermitsEvent.Active) {

                loadActiveTickets()
            } else if (event == TruckPermitsEvent.History) {
                loadHistoryTickets()
            }
        }
    }

    private suspend fun loadUnits(mode: Int) {
        // The index points into properties, which carries a blank PropertyItem at 0 when there are
        // several units, so index 0 then resolves to that placeholder's unitId. With no units
        // there is no property, so nothing is requested.
        val unitId = (properties.getOrNull(selectedUnitIndex.intValue) ?: return).unitId.toString()
        repository.getUnits(unitId)
            .onEach { dataState ->

                status.value = dataState.status
                when (dataState.status) {
                    Status.SUCCESS -> {
                        dataState.data?.let {
                            it.unit?.let {
                                selectedUnit.value = it

                                // When opening is allowed, a null or nonzero financialBlock
                                // enables the feature; for example, block 0 gives false and block
                                // 3 gives true.
                                nordaVanEnabled.value = if (financialBlockSettings.canOpenNordaVan()) {
                                    val block = selectedUnit.value.financialBlock
                                    block == null || block != 0
                                } else { false }

                                // The mode passed in, not the current listingMode, picks the
                                // follow-up event.
                                val event = if (mode == 1) {
                                    TruckPermitsEvent.History
                                } else {
                                    TruckPermitsEvent.Active
                                }
                                onTriggerEvent(event)
                            }
                        }
                    }

                    Status.ERROR, Status.FAILED -> {
                        errorMessage.setValue(dataState.message.toString())
                    }

                    else -> {
                    }
                }

            }
            .launchIn(viewModelScope)
    }

    /**
     * This compares the shown name with the placeholder text, so only the unpicked placeholder is
     * flagged; for example, a name still equal to the select-unit string sets unitError to true
     * with the required message, while any real unit name clears it.
     */
    fun validateUnitSelection() {
        if (selectedUnitName.value == resourceProvider.getString(R.string.services_select_unit)) {
            unitError.value = Pair(
                true,
                resourceProvider.getString(R.string.manage_users_end_date_dialog_unit_required)
            )
        } else {
            unitError.value = Pair(false, "")
        }
    }
}
