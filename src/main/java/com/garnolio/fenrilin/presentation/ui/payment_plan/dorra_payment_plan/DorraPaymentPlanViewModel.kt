/*
 * Loads the repayment cheques for the owner's selected unit and exposes them as Compose state. The
 * init block builds the unit picker labels and, when at most one unit exists, fires ListUnits at
 * once. ListUnits looks up the chosen property's unit through the repository, and each successful
 * lookup fires GetPaymentPlan. GetPaymentPlan fetches the plan by that unit's externalId and
 * refills itemsList. The selected tab index is the shared key into both the label list and the
 * property list, so the two must stay aligned.
 */
package com.garnolio.fenrilin.presentation.ui.payment_plan.dorra_payment_plan

import com.garnolio.fenrilin.utils.Language
import app.analytics.AnalyticsLogger
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.domain.payment_plan.dorra_payment_plan.Cheque
import com.garnolio.fenrilin.domain.payment_plan.dorra_payment_plan.DorraPaymentPlan
import com.garnolio.fenrilin.domain.service.Unit
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.manager.local.UserUtils
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import dagger.hilt.android.lifecycle.HiltViewModel
import events.DorraPaymentPlanEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import network.Resource
import repository.PaymentPlanRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import javax.inject.Inject

@HiltViewModel
class DorraPaymentPlanViewModel  @Inject constructor(
    preferenceHelper: PreferenceHelper,
    savedStateHandle: SavedStateHandle,
    val resourceProvider: ResourceProvider,
    analytics: AnalyticsLogger,
    userUtils: UserUtils,
    private val repository: PaymentPlanRepository
) : ViewModel() {

    private val _selectedLocale = mutableStateOf(preferenceHelper.selectedLanguage)
    val selectedLocale: MutableState<Language> = _selectedLocale

    private val _status = mutableStateOf(Status.DEFAULT)
    val status: MutableState<Status> = _status

    private val _errorMessage = mutableStateOf("")
    val errorMessage: MutableState<String> = _errorMessage

    /**
     * Index into both _listOfItemsUnits and _listOfProperties; when several units exist, index 0
     * is the placeholder entry.
     */
    private val _unitTabSelectedIndex = mutableStateOf(0)
    val unitTabSelectedIndex: MutableState<Int> = _unitTabSelectedIndex

    private val _listOfItemsUnits = ArrayList<String>()
    val listOfItemsUnits: ArrayList<String> = _listOfItemsUnits

    private val _listOfProperties = ArrayList<PropertyItem>()

    private val _expandedAlarm = mutableStateOf(Pair(false, ""))
    val expandedAlarm = _expandedAlarm

    private val _unitDetails = mutableStateOf(Unit())
    val unitDetails = _unitDetails

    private val _propertyDetails = mutableStateOf(PropertyItem())

    private val _expandedPropertyList = ArrayList<Boolean>()

    /**
     * Holds the latest plan emission of any status; it stays null until the first request emits.
     */
    val dorraPaymentPlanFlow =
        MutableLiveData<Resource<DorraPaymentPlan?>?>(null)

    val itemsList = mutableStateListOf<Cheque>()

    init {
        userUtils.userPropertiesData(true)
        _listOfItemsUnits.clear()
        preferenceHelper.ownerProperties?.let {
            _listOfProperties.addAll(it)
        }
        // With one unit or none, loading starts at once for index 0; with none,
        // the message below stays empty because the list is empty.
        if (userUtils.getUnitNames().size > 1) {
            // With several units, a "select unit" placeholder comes first and nothing is loaded yet
            _listOfItemsUnits.add(0, resourceProvider.getString(R.string.services_select_unit))
            // A blank property shifts the property list by one, matching the placeholder label, so
            // labels [placeholder, a, b] line up with properties [blank, p1, p2].
            _listOfProperties.add(0, PropertyItem(""))
            _listOfItemsUnits.addAll(userUtils.getUnitNames())
            _errorMessage.value = _listOfItemsUnits[0]

        } else {
            _listOfItemsUnits.addAll(userUtils.getUnitNames())
            _errorMessage.value = _listOfItemsUnits.firstOrNull() ?: ""
            onTriggerEvent(DorraPaymentPlanEvent.ListUnits)
        }
    }

    private suspend fun listingUnits() {
        // With no stored properties there is no unit id to request, so nothing loads and status
        // stays DEFAULT.
        if (_listOfProperties.isEmpty()) {
            return
        }

        // Picks the property under the selected tab; its unitId is sent as a string.
        _propertyDetails.value = _listOfProperties[_unitTabSelectedIndex.value]
        repository.getUnits(
            _propertyDetails.value.unitId.toString()
        ).onEach { dataState ->
            if (dataState.status == Status.SUCCESS) {
                // A success without a unit keeps the previous _unitDetails, which the plan request
                // then uses.
                dataState.data?.unit?.let {
                    _unitDetails.value = it
                }
                // Chaining here makes the plan request wait for a successful unit lookup;
                // non-success emissions do nothing.
                onTriggerEvent(DorraPaymentPlanEvent.GetPaymentPlan)
            }
        }.launchIn(viewModelScope)
    }

    private suspend fun getDorraPaymentPlan() {
        _propertyDetails.value = _listOfProperties[_unitTabSelectedIndex.value]
        repository.getDorraPaymentPlan(_unitDetails.value.externalId)
            .onEach { dataState ->
                _status.value = dataState.status
                dorraPaymentPlanFlow.value = dataState
                // Because the list is cleared on each emission, it holds items only while the
                // latest emission is a success with data.
                itemsList.clear()
                if (dataState.status == Status.SUCCESS) {
                    dataState.data?.data?.let { data ->
                        itemsList.addAll(data)
                    }
                }
            }.launchIn(viewModelScope)
    }



    fun onTriggerEvent(event: DorraPaymentPlanEvent) {
        // Each event starts its own coroutine, and each fetch starts a new collection in
        // viewModelScope. Repeated events therefore run side by side until the ViewModel is
        // cleared.
        viewModelScope.launch {
            when (event) {
                DorraPaymentPlanEvent.ListUnits -> {
                    listingUnits()
                }

                DorraPaymentPlanEvent.GetPaymentPlan -> {
                    getDorraPaymentPlan()
                }

                else -> {}
            }
        }
    }




}
