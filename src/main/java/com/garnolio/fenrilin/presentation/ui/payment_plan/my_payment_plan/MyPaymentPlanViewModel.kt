/*
 * Builds the payment plan screen's state from the owner's saved properties and unit names. It then
 * chains two repository loads: LoadUnits fetches the unit for the property at selectedIndex, and a
 * successful fetch triggers LoadSummary for that unit and the property's account. Results go into
 * Compose state and summaryLiveData. selectedIndex is the shared cursor into ownerProperties for
 * both loads. With several units, no load starts on construction, so a later LoadUnits event is
 * needed.
 */
package com.garnolio.fenrilin.presentation.ui.payment_plan.my_payment_plan

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.domain.payment_plan.payment_plan_summary.PaymentPlanSummary
import com.garnolio.fenrilin.domain.payment_plan.payment_plan_summary.PaymentPlanSummaryItem
import com.garnolio.fenrilin.domain.service.Unit
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.manager.local.UserUtils
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import dagger.hilt.android.lifecycle.HiltViewModel
import repository.PaymentPlanRepository
import network.Resource
import events.MyPaymentPlanEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class MyPaymentPlanViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    savedStateHandle: SavedStateHandle,
    val resourceProvider: ResourceProvider,
    analytics: AnalyticsLogger,
    userUtils: UserUtils,
    private val repository: PaymentPlanRepository,
) : ViewModel() {
    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    val status = mutableStateOf(Status.DEFAULT)
    val selectedUnitName = mutableStateOf("")
    val selectedIndex = mutableStateOf(0)
    val unitNames = arrayListOf<String>()
    val ownerProperties = arrayListOf<PropertyItem>()
    val flagMessage = mutableStateOf(Pair(false, ""))
    val selectedUnit = mutableStateOf(Unit())
    val selectedProperty = mutableStateOf(PropertyItem())
    val flags = arrayListOf<Boolean>()
    val summaryLiveData = MutableLiveData<Resource<PaymentPlanSummary>>(null)
    val selectedPlanItem = mutableStateOf(PaymentPlanSummaryItem())

    init {
        userUtils.userPropertiesData(true)
        unitNames.clear()
        preferenceHelper.ownerProperties?.let {
            this.ownerProperties.addAll(it)
        } // receive the property data from preference helper

        // With more than one unit, a "select unit" prompt and an empty PropertyItem are put at
        // position 0 of both lists, which shifts them together. For example, two unit names give
        // three entries, and index 0 is the prompt.
        if (userUtils.getUnitNames().size > 1) {
            unitNames.add(0, resourceProvider.getString(R.string.services_select_unit))
            ownerProperties.add(0, PropertyItem(""))
            unitNames.addAll(userUtils.getUnitNames())

            selectedUnitName.value = unitNames[0]
        } else {
            unitNames.addAll(userUtils.getUnitNames())
            // Falls back to an empty name if userUtils.getUnitNames() is empty.
            selectedUnitName.value = unitNames.firstOrNull() ?: ""
            // Loading starts by itself only in this branch. With no properties at all,
            // listingUnits returns at once.
            onTriggerEvent(MyPaymentPlanEvent.LoadUnits)
        }
    }

    /**
     * Loads the payment plan summary for the selected unit and property.
     */
    suspend fun getPropertyPaymentPlanSummary() {
        // selectedIndex must lie inside ownerProperties. In the several-unit case, index 0 picks
        // the empty placeholder property.
        selectedProperty.value = ownerProperties[selectedIndex.value]
        repository.getPropertyPlanSummary(
            selectedUnit.value.externalId,
            selectedProperty.value.accountId
        ).onEach {
            status.value = it.status
            summaryLiveData.setValue(it)
            // Every emission first clears the previous plan item, so loading or error results
            // never show stale data. Only a SUCCESS with a non-empty list selects its first entry.
            selectedPlanItem.value = PaymentPlanSummaryItem()
            if (it.status == Status.SUCCESS) {
                if (!it.data?.data.isNullOrEmpty()) {
                    selectedPlanItem.value = it.data?.data?.get(0)!!
                }
            }
        }.launchIn(viewModelScope)
    }

    private suspend fun listingUnits() {
        // This guard keeps the index lookup below from failing when the preferences held no
        // properties.
        if (ownerProperties.isEmpty()) return
        selectedProperty.value = ownerProperties[selectedIndex.value]
        repository.getUnits(selectedProperty.value.unitId.toString()).onEach {
            if (it.status == Status.SUCCESS) {
                it.data?.unit?.let { unit -> selectedUnit.value = unit }
                // The summary needs selectedUnit's externalId, so it is requested only after a
                // successful unit fetch. If that result has no unit, the earlier selectedUnit is
                // used.
                onTriggerEvent(MyPaymentPlanEvent.LoadSummary)
            }
        }.launchIn(viewModelScope)
    }

    fun onTriggerEvent(event: MyPaymentPlanEvent) {
        // The handlers return as soon as their flows are launched, so each flow keeps being
        // collected in viewModelScope until the ViewModel is cleared.
        viewModelScope.launch {
            when (event) {
                MyPaymentPlanEvent.LoadUnits -> listingUnits()
                MyPaymentPlanEvent.LoadSummary -> getPropertyPaymentPlanSummary()
            }
        }
    }
}
