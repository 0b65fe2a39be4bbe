/*
 * Loads a property owner's maintenance bills and submits bill payments, exposing the results as
 * Compose state. The init block builds the unit picker from stored owner properties and user unit
 * names, and starts loading at once when there is only a single unit. onTriggerEvent runs every
 * request in viewModelScope. ListingUnits fetches the unit for the selected property and, on
 * success, fires GetMaintenanceBills, which fills the bills list and the empty message.
 * PayMaintenanceBill builds its request from the currently selected bill, property and unit, so
 * those must be set before it is triggered.
 */
package com.garnolio.fenrilin.presentation.ui.main.drawer.maintenance

import com.garnolio.fenrilin.utils.Language
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.domain.maintenance.MaintenanceBillItem
import com.garnolio.fenrilin.domain.maintenance.MaintenanceBills
import com.garnolio.fenrilin.domain.service.Unit
import com.garnolio.fenrilin.domain.utilities.payment_status.make_payment.MakeOrderData
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.manager.local.UserUtils
import com.garnolio.fenrilin.network.request.maintenance.PayMaintenanceBillsRequestModel
import com.garnolio.fenrilin.utils.Status
import com.garnolio.fenrilin.utils.ValidateInput
import com.garnolio.marsaBaghush.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import network.Resource
import maintenancedomain.ViolationRepository
import app.util.SingleLiveEvent

@HiltViewModel
class MaintenanceViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    private val repository: ViolationRepository,
    private val resourceProvider: ResourceProvider,
    userUtils: UserUtils
) : ViewModel() {
    val selectedLanguage = mutableStateOf<Language>(preferenceHelper.selectedLanguage)

    /**
     * The picker shows unitNames, while selectedIndex is used to read ownerProperties, so the two
     * lists are expected to line up position by position.
     */
    val unitNames: ArrayList<String> = arrayListOf()
    val ownerProperties: ArrayList<PropertyItem> = arrayListOf()
    val status = mutableStateOf<Status>(Status.DEFAULT)

    val selectedUnitName: MutableState<String> = mutableStateOf("")
    val selectedIndex: MutableState<Int> = mutableStateOf(0)
    val selectedProperty: MutableState<PropertyItem> = mutableStateOf(PropertyItem())

    val selectedUnit: MutableState<Unit> = mutableStateOf(Unit())
    val amount: MutableState<String> = mutableStateOf("")
    val emptyMessage = mutableStateOf(this.resourceProvider.getString(R.string.maintenance_empty_screen))
    val validateInput = mutableStateOf(ValidateInput.DEFAULT)
    val balance = mutableStateOf("0")
    val bills = mutableStateListOf<MaintenanceBillItem>()
    val selectedBill = mutableStateOf(MaintenanceBillItem())
    val paymentValue = mutableStateOf("")
    /**
     * Each holds the latest emitted Resource, starting at null; setValue runs on the main thread
     * because viewModelScope dispatches there.
     */
    private val billsResult = MutableLiveData<Resource<MaintenanceBills>>(null)
    private val payResult = MutableLiveData<Resource<MakeOrderData>>(null)
    val errorMessage: MutableState<String?> = mutableStateOf(null)
    val note: MutableState<String> = mutableStateOf("")
    val reference: MutableState<String> = mutableStateOf("")
    private val isLoading = mutableStateOf(false)

    /** True if the bills list contains a bill of type "LPF". */
    val hasLpfBill = mutableStateOf(false)

    /** One-shot boolean events. */
    val events = SingleLiveEvent<Boolean>()

    val isRefreshing = mutableStateOf(false)

    val checkedStates: ArrayList<Boolean> = arrayListOf()

    val pendingIndex = mutableIntStateOf(-1)

    val isBusy = mutableStateOf(false)
    private var offsetX: Double = 0.0
    private var offsetY: Double = 0.0
    init {
        userUtils.userPropertiesData(true)
        unitNames.clear()
        preferenceHelper.ownerProperties?.let { ownerProperties.addAll(it) }
        // With more than one unit, a prompt string and a blank PropertyItem are both inserted at
        // index 0, keeping the lists aligned. For example, units A and B give names [prompt, A,
        // B], and no load starts until a selection is made.
        if (userUtils.getUnitNames().size > 1) {
            unitNames.add(0, resourceProvider.getString(R.string.services_select_unit))
            ownerProperties.add(0, PropertyItem(""))
            unitNames.addAll(userUtils.getUnitNames())
        } else {
            unitNames.addAll(userUtils.getUnitNames())
            // With a single unit, loading starts immediately at selectedIndex 0.
            if (unitNames.isNotEmpty()) onTriggerEvent(MaintenanceState.ListingUnits.INSTANCE)
        }
        // With zero units nothing is loaded and the selected unit name stays empty.
        selectedUnitName.value = unitNames.firstOrNull() ?: ""
    }

    private suspend fun getMaintenanceBills() {
        // selectedIndex must be within ownerProperties, otherwise this throws
        // IndexOutOfBoundsException.
        selectedProperty.value = ownerProperties[selectedIndex.value]
        // Each call launches a new collector and returns without waiting. status mirrors every
        // emission, so loading and error states reach the UI, while bills only change on SUCCESS.
        repository.getMaintenanceBills(selectedUnit.value.externalId, selectedProperty.value.accountId).onEach {
            status.value = it.status
            billsResult.setValue(it)
            if (it.status == Status.SUCCESS) {
                // Clearing first makes a reload replace the list instead of appending to it. If
                // data is null, the list stays empty and hasLpfBill keeps its previous value.
                bills.clear()
                it.data?.let { billsContent ->
                    bills.addAll(billsContent.data)
                    hasLpfBill.value = bills.any { bill -> bill.type == "LPF" }
                }
                // After a successful load, an empty list switches the message to the no-bills
                // text; otherwise the default text is restored.
                emptyMessage.value = resourceProvider.getString(
                    if (bills.isEmpty()) R.string.maintenance_no_bills else R.string.maintenance_empty_screen,
                )
            }
        }.launchIn(viewModelScope)
    }

    private suspend fun listingUnits() {
        // The unit is replaced only when the response carries one, but bills are requested either
        // way. A null unit therefore means bills are requested with the previously selected unit's
        // externalId.
        repository.getUnits(ownerProperties[selectedIndex.value].unitId.toString()).onEach {
            if (it.status == Status.SUCCESS) {
                it.data?.unit?.let { unit -> selectedUnit.value = unit }
                onTriggerEvent(MaintenanceState.GetMaintenanceBills.INSTANCE)
            }
        }.launchIn(viewModelScope)
    }

    private suspend fun payMaintenanceBill(payMaintenanceBillsRequestModel: PayMaintenanceBillsRequestModel) {
        // status is shared with bill loading, so whichever flow emits last decides what the UI
        // shows.
        repository.payMaintenanceBill(payMaintenanceBillsRequestModel).onEach {
            status.value = it.status
            payResult.setValue(it)
        }.launchIn(viewModelScope)
    }

    /**
     * Each event runs in its own coroutine, so concurrent events have no guaranteed order.
     */
    fun onTriggerEvent(events: MaintenanceState) {
        viewModelScope.launch {
            when (events) {
                MaintenanceState.GetMaintenanceBills.INSTANCE -> getMaintenanceBills()
                MaintenanceState.ListingUnits.INSTANCE -> listingUnits()
                MaintenanceState.PayMaintenanceBill.INSTANCE -> {
                    // amount.toBigDecimal() throws NumberFormatException on empty or non-numeric
                    // input. Valid input is normalised, so "012.50" is sent as "12.50".
                    val payMaintenanceBillsRequestModel = PayMaintenanceBillsRequestModel(
                        customerTrxId = selectedBill.value.customerTrxId,
                        typePayment = paymentValue.value,
                        accountNumber = selectedProperty.value.accountId,
                        amount = amount.value.toBigDecimal().toString(),
                        unitName = selectedProperty.value.unitName,
                        unitId = selectedUnit.value.id,
                        unitExternalId = selectedUnit.value.externalId,
                        year = selectedBill.value.year
                    )
                    payMaintenanceBill(payMaintenanceBillsRequestModel)
                }
            }
        }
    }
}
