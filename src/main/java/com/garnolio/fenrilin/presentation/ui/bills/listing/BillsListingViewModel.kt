/*
 * Loads a user's property units and fetches their due and paid invoices for a Compose screen.
 * Construction copies the units into two index-aligned lists, display names and property items,
 * and preselects the first name. The click handlers look up the property at the due or paid index
 * and pass its unit id and member type to onTriggerEvent. That call starts a repository flow whose
 * emissions update the shared status, a LiveData result and, on success, the invoice list.
 */
package com.garnolio.fenrilin.presentation.ui.bills.listing

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.garnolio.fenrilin.domain.bills.Invoice
import com.garnolio.fenrilin.domain.bills.Invoices
import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.manager.local.UserUtils
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import billsdomain.BillRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import network.Resource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

class BillsListingViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    userUtils: UserUtils,
    val resourceProvider: ResourceProvider,
    private val repository: BillRepository
) : ViewModel() {

    var unusedBooleanFlow: MutableLiveData<Boolean>? = null

    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    val status = mutableStateOf(Status.DEFAULT)

    /**
     * Kept aligned with unitNames by index, so a picker position selects the matching property.
     */
    private val properties = arrayListOf<PropertyItem>()
    val unitNames = arrayListOf<String>()

    val selectedUnitName = mutableStateOf("")
    /**
     * Indexes into properties for the due tab; the paid tab keeps its own index, so each tab can
     * hold a different unit.
     */
    val selectedDuePropertyIndex = mutableIntStateOf(0)

    val selectedUnitLabel = mutableStateOf("")
    val selectedPaidPropertyIndex = mutableIntStateOf(0)

    /**
     * Stays null until a SUCCESS emission arrives; later loading or error emissions keep the last
     * list.
     */
    val dueInvoices = mutableStateOf<ArrayList<Invoice>?>(null)
    val paidInvoices = mutableStateOf<ArrayList<Invoice>?>(null)

    val dueInvoicesResult = MutableLiveData<Resource<Invoices>?>(null)
    val paidInvoicesResult = MutableLiveData<Resource<Invoices>?>(null)

    init {
        userUtils.userPropertiesData()
        unitNames.clear()
        properties.addAll(userUtils.getProperties())
        if (userUtils.getUnitNames().size > 1) {
            // Placeholder entry so that the first item asks the user to pick a unit
            unitNames.add(0, resourceProvider.getString(R.string.services_select_unit))
            // The empty item sits at the same position as the prompt text. For units A and B,
            // unitNames becomes [prompt, A, B] and properties becomes [empty, A, B], so index 2
            // picks B in both lists.
            properties.add(0, PropertyItem(""))
        }
        unitNames.addAll(userUtils.getUnitNames())
        // Both lists start on index 0, so with several units the placeholder text is shown first;
        // with no units at all both stay empty.
        selectedUnitName.value = unitNames.firstOrNull() ?: ""
        selectedUnitLabel.value = unitNames.firstOrNull() ?: ""
    }

    /**
     * launchIn starts a separate collector and returns at once, so each call adds another
     * collection of the due flow.
     */
    private suspend fun fetchDueInvoices(unitId: String, memberType: String) {
        repository.getDueInvoices(unitId, memberType).onEach {
            // The due and paid fetches write the same status, so the latest emission from either
            // flow decides it.
            status.value = it.status
            // postValue hands the value to the main thread later, while the Compose state below is
            // set right away.
            dueInvoicesResult.postValue(it)
            if (it.status == Status.SUCCESS)
                dueInvoices.value = it.data?.invoices!!
        }.launchIn(viewModelScope)
    }

    private suspend fun fetchPaidInvoices(unitId: String, memberType: String) {
        repository.getPaidInvoices(unitId, memberType).onEach {
            status.value = it.status
            paidInvoicesResult.postValue(it)
            if (it.status == Status.SUCCESS)
                paidInvoices.value = it.data?.invoices!!
        }.launchIn(viewModelScope)
    }

    /**
     * Any event other than DueInvoices or PaidInvoices launches a coroutine that does nothing.
     */
    fun onTriggerEvent(events: BillsListingEvent, unitId: String?, memberType: String?) {
        viewModelScope.launch {
            if (events == BillsListingEvent.DueInvoices) {
                fetchDueInvoices(unitId!!, memberType!!)
            } else if (events == BillsListingEvent.PaidInvoices) {
                fetchPaidInvoices(unitId!!, memberType!!)
            }
        }
    }

    fun onDueInvoicesClicked() {
        // With no units there is no property, so nothing is requested.
        val property = properties.getOrNull(selectedDuePropertyIndex.intValue) ?: return
        val unitId = property.unitId
        val memberType = property.memberType
        // A property without a unit id sends no due request.
        if (unitId != null) {
            onTriggerEvent(BillsListingEvent.DueInvoices, unitId, "$memberType")
        }
    }

    fun onPaidInvoicesClicked() {
        // With no units there is no property, so nothing is requested.
        val property = properties.getOrNull(selectedPaidPropertyIndex.intValue) ?: return
        val unitId = property.unitId
        val memberType = property.memberType
        onTriggerEvent(BillsListingEvent.PaidInvoices, unitId, "$memberType")
    }

}
