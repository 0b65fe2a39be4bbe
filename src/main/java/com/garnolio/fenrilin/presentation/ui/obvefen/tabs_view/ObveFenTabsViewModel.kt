/*
 * Holds the Compose state for an appointment screen with a create tab and an active-appointments
 * tab. The init block fills the unit names and properties from UserUtils. When there is a single
 * unit, it loads that unit at once through GetUnitInfo: listingUnits fetches the unit, and on
 * success getCenters fetches its centers. onTriggerEvent switches tabs and starts repository flows
 * in viewModelScope; each emission updates the shared status, and lists change only on success.
 * The validate methods store an error pair and append its flag to errors.
 */
package com.garnolio.fenrilin.presentation.ui.obvefen.tabs_view

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.analytics.AnalyticsLogger

import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.domain.service.Unit
import com.garnolio.fenrilin.domain.service.Units
import com.garnolio.fenrilin.domain.obvefen.AppointmentDataItem
import com.garnolio.fenrilin.domain.obvefen.CenterItem
import com.garnolio.fenrilin.domain.obvefen.Centers
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.manager.local.UserUtils
import com.garnolio.fenrilin.utils.Status
import com.garnolio.fenrilin.utils.ObveFenTypes
import com.garnolio.marsaBaghush.R

import tap2meetdomain.ObveFenRepository

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import javax.inject.Inject

class ObveFenTabsViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    private val resourceProvider: ResourceProvider,
    userUtils: UserUtils,
    private val repository: ObveFenRepository,
    analytics:AnalyticsLogger
) : ViewModel() {

    var selectedLanguage by mutableStateOf(preferenceHelper.selectedLanguage)
        private set
    var results by mutableStateOf("")
        private set
    // The state holders behind the screen's fields, handed to ObveFenView as they are.
    val statusState = mutableStateOf(Status.DEFAULT)
    var status by statusState
        private set
    var loading by mutableStateOf(false)
        private set

    var selectedTab: Pair<ObveFenTypes, Boolean> by
        mutableStateOf(Pair(ObveFenTypes.CREATE, true))
        private set

    // Service to create appointment
    val selectedUnitState = mutableStateOf("")
    var selectedUnit by selectedUnitState
        private set

    val selectedUnitIndexState = mutableIntStateOf(0)
    var selectedUnitIndex by selectedUnitIndexState
        private set

    var unitNames = arrayListOf<String>()
        private set
    var properties = arrayListOf<PropertyItem>()
        private set

    val centersState = mutableStateOf(listOf<CenterItem>())
    var centers by centersState
        private set
    val selectedCenterIndexState = mutableIntStateOf(-1)
    var selectedCenterIndex by selectedCenterIndexState
        private set
    var centerText by mutableStateOf("")
    val unitErrorState = mutableStateOf(Pair(false, ""))
    var unitError by unitErrorState
        private set
    val centerErrorState = mutableStateOf(Pair(false, ""))
    var centerError by centerErrorState
        private set
    var errors = arrayListOf<Boolean>()
        private set
    var unit by mutableStateOf(Unit())

   // Service to show appointments
    var appointments = mutableStateListOf<AppointmentDataItem>()
        private set
    var selectedAppointment by mutableStateOf<AppointmentDataItem?>(null)
        private set

    init {
        userUtils.userPropertiesData()
        // With more than one unit, a prompt goes first in unitNames and a blank PropertyItem goes
        // first in properties, so both lists keep the same indices; units A and B give [prompt, A,
        // B] and [blank, pA, pB].
        unitNames.clear()
        properties.addAll(userUtils.getProperties())
        if (userUtils.getUnitNames().size > 1) {
            unitNames.add(0, resourceProvider.getString(R.string.services_select_unit))
            properties.add(0, PropertyItem(""))
            unitNames.addAll(userUtils.getUnitNames())
            // Starting on the prompt leaves the unit unchosen, which validateUnit reports as an
            // error.
            selectedUnit = unitNames[0]
        }else if (userUtils.getUnitNames().isNotEmpty()){
            unitNames.addAll(userUtils.getUnitNames())
            // This branch runs only with exactly one unit name, so index 0 exists here.
            selectedUnit= unitNames[0]
            // With exactly one unit there is no prompt, so index 0 is that unit and its details
            // load immediately.
            onTriggerEvent(TabsViewAction.GetUnitInfo.INSTANCE)
        }
    }

    /**
     * launchIn returns at once, so this function does not wait for the centers; a later SUCCESS
     * emission replaces the list and clears the center choice.
     */
    suspend fun getCenters(unit:String){
        repository.getCenters(unit).onEach {
            status = it.status

            if (status == Status.SUCCESS){
                centers =(it.data as Centers?)?.centersList ?: listOf()
                selectedCenterIndex = -1
            }
        }.launchIn(viewModelScope)
    }

    private suspend fun listingUnits(){
       // Clears the previous unit's centers and choice before the new unit loads.
       centers = listOf()
       selectedCenterIndex = -1

        loading =true
        // This lookup depends on properties and unitNames sharing indices.
        val id = properties[selectedUnitIndex].unitId.toString()
        repository.getUnits(id).onEach {
            status = it.status
            if (status == Status.SUCCESS){
                (it.data as Units?)?.unit?.let { result ->
                    unit = result
                    // Centers are requested only after the unit loads successfully and has a
                    // non-null unitId.
                    properties[selectedUnitIndex].unitId?.let {
                        getCenters(it)
                    }
                }
            }
            // Any status other than LOADING ends loading, so an error stops the spinner as well as
            // a success.
            if (it.status != Status.LOADING){
                loading = false
            }
        }.launchIn(viewModelScope)
    }

    /**
     * The action is compared with each action type's INSTANCE, and an unmatched action does
     * nothing.
     */
    fun onTriggerEvent(actionType: TabsViewAction){
        viewModelScope.launch {
            if (actionType == TabsViewAction.CreateObveFen.INSTANCE){
                // selectedTab starts with true as its second value; any tab switch made here sets
                // it to false.
                selectedTab = Pair(ObveFenTypes.CREATE, false)
            }else if (actionType == TabsViewAction.ActiveObveFen.INSTANCE){
                selectedTab = Pair(ObveFenTypes.ACTIVE, false)

                // load the user's active appointments
                viewModelScope.launch {
                    repository.getAppointments().onEach {
                        status = it.status
                        if (status == Status.SUCCESS){
                            // Clearing before addAll stops repeated loads from duplicating
                            // entries, and a failed load keeps the old list.
                            appointments.clear()
                            val list = (it.data as List<AppointmentDataItem>?) ?: listOf()
                            appointments.addAll(list)
                        }
                    }.launchIn(this)
                }
            }else if (actionType == TabsViewAction.GetUnitInfo.INSTANCE){
                listingUnits()
            }
        }
    }

        fun validateCenter(){
            // -1 means no center is chosen; listingUnits and getCenters reset the choice to this
            // value.
            centerError = if (selectedCenterIndex == -1) Pair(
                true,
                resourceProvider.getString(R.string.obvefen_center_required)
            )
            else Pair(false, "")

            // Each call appends one flag, so a caller can check errors for any true value.
            errors.add(centerError.first)
        }

    fun validateUnit(){
        // The unit counts as unset while selectedUnit still equals the prompt string, which init
        // sets only when there are several units.
        unitError =
            if (selectedUnit == resourceProvider.getString(R.string.services_select_unit)
            ) Pair(
                true,
                resourceProvider.getString(R.string.manage_users_end_date_dialog_unit_required)
            )
            else Pair(false, "")

        errors.add(unitError.first)
    }
}
