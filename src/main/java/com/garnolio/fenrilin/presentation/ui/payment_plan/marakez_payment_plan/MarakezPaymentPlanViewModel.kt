/*
 * Loads the owner's properties and unit names at creation, then fetches the selected property's
 * unit and afterwards that unit's payment plan, exposing results as Compose state and LiveData.
 * Control runs from init through the ListingUnits event to listingUnits, then through the
 * GetPaymentPlan event to getMarakezPaymentPlan, each step launched in viewModelScope by
 * onTriggerEvent. The steps share selectedIndex, selectedProperty and selectedUnit, so the units
 * request must set selectedUnit before the plan request reads its externalId. With more than one
 * unit name, nothing is fetched until an event is triggered from outside.
 */
package com.garnolio.fenrilin.presentation.ui.payment_plan.marakez_payment_plan

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.SavedStateHandle
import app.analytics.AnalyticsLogger
import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.domain.payment_plan.marakez.Installment
import com.garnolio.fenrilin.domain.payment_plan.marakez.MarakezPaymentPlan
import com.garnolio.fenrilin.domain.service.Unit
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.manager.local.UserUtils
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import repository.PaymentPlanRepository
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import network.Resource
import event.ViewEvent
import javax.inject.Inject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

class MarakezPaymentPlanViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    savedStateHandle: SavedStateHandle,
    val resourceProvider: ResourceProvider,
    analytics: AnalyticsLogger,
    userUtils: UserUtils,
    private val repository: PaymentPlanRepository
) : ViewModel() {

    val language = mutableStateOf(preferenceHelper.selectedLanguage)
    val status = mutableStateOf(Status.DEFAULT)
    val selectedUnitName = mutableStateOf("")
    /**
     * Index into both properties and unitNames; when init inserts the prompt entry, index 0 points
     * at it.
     */
    val selectedIndex = mutableStateOf(0)
    val unitNames = arrayListOf<String>()
    val properties = arrayListOf<PropertyItem>()
    val validationState = mutableStateOf(Pair(false, ""))
    /**
     * Set by listingUnits from the units response; getMarakezPaymentPlan reads its externalId, so
     * until then it holds a default Unit().
     */
    var selectedUnit by mutableStateOf(Unit())
    var selectedProperty by mutableStateOf(PropertyItem())
    val checkedStates = arrayListOf<Boolean>()

    val paymentPlanLiveData = MutableLiveData<Resource<MarakezPaymentPlan>>(null)

    val unitPrice = mutableStateOf<String?>("")
    val maintenance = mutableStateOf<String?>("")
    val clubhouseFees = mutableStateOf<String?>("")
    val installments = SnapshotStateList<Installment>()

    private suspend fun getMarakezPaymentPlan() {
        selectedProperty =
            properties[selectedIndex.value]
        val unitId = selectedUnit.externalId

        // Each emission, including loading and error states, replaces status and the LiveData
        // value and empties installments, while the price and fee fields change only on SUCCESS,
        // so after a failure they keep earlier values and installments stays empty.
        repository.getMarakezPaymentPlan(unitId).onEach {
            status.value = it.status
            paymentPlanLiveData.setValue(it)
            installments.clear()
            if (it.status == Status.SUCCESS) {
                it.data?.let { innerData ->
                    unitPrice.value = innerData.data?.unitPrice
                    maintenance.value = innerData.data?.maintenance
                    clubhouseFees.value = innerData.data?.clubhouseFees
                    innerData.data?.installments?.let {list: List<Installment> ->
                        installments.addAll(list)
                    }
                }
            }
        }.launchIn(viewModelScope)
    }


    private suspend fun listingUnits() {

        // With no stored properties there is nothing to index below, so no request is made.
        if (properties.isEmpty()) {
            return
        }
        selectedProperty =
            properties[selectedIndex.value]
        val unitId = selectedProperty.unitId.toString()

        repository.getUnits(unitId).onEach {
            if (it.status == Status.SUCCESS) {
                it.data?.let { unit ->
                    unit.unit?.let { unitData ->
                        selectedUnit = unitData
                    }
                }
                // Fires on any SUCCESS, even when data or unit is null, in which case the plan
                // request uses the selectedUnit already held.
                onTriggerEvent(ViewEvent.GetPaymentPlan)
            }
        }.launchIn(viewModelScope)
    }


    init {



        userUtils.userPropertiesData(true)
        unitNames.clear()

        preferenceHelper.ownerProperties?.let { properties.addAll(it) }

        // With several units the user must choose first: a prompt string and an empty PropertyItem
        // go in at index 0 of both lists so they shift together, and no request starts. For
        // example, units [A, B] become [prompt, A, B] with selectedIndex 0 on the prompt.
        if (userUtils.getUnitNames().size > 1) {
            unitNames.add(0, resourceProvider.getString(R.string.services_select_unit))
            properties.add(0, PropertyItem(""))
            unitNames.addAll(userUtils.getUnitNames())
            selectedUnitName.value = unitNames[0]

        } else {
            unitNames.addAll(userUtils.getUnitNames())
            // Stays empty if userUtils.getUnitNames() is empty, since unitNames then has no first element.
            selectedUnitName.value = unitNames.firstOrNull() ?: ""
            onTriggerEvent(ViewEvent.ListingUnits)
        }
    }

    /**
     * Each event runs in a new coroutine in viewModelScope, so the call returns at once and the
     * work is cancelled when the ViewModel is cleared.
     */
    fun onTriggerEvent(event: ViewEvent) {
        viewModelScope.launch {
            when (event) {
                ViewEvent.ListingUnits -> {
                    listingUnits()
                }
                ViewEvent.GetPaymentPlan -> {
                    getMarakezPaymentPlan()
                }
            }
        }
    }
}
