/*
 * Loads the maintenance payment plan for the unit and account held in the saved state, starting as
 * soon as the view model is created. Each emission from the repository flow updates a Compose
 * status state and a LiveData holding the raw resource. On success the items are split into a
 * history list of paid installments and a pending list of unpaid ones. The language preference is
 * read once, at construction.
 */
package com.garnolio.fenrilin.presentation.ui.payment_plan.maintenance_payment_plan

import com.garnolio.fenrilin.utils.Language
import app.analytics.AnalyticsLogger
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import app.util.DateAndTimeUtils
import com.garnolio.fenrilin.domain.payment_plan.property_maintenance_payment_plan.PropertyMaintenancePaymentPlan
import com.garnolio.fenrilin.domain.payment_plan.property_maintenance_payment_plan.PropertyMaintenancePaymentPlanItem
import com.garnolio.fenrilin.domain.service.Unit
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.utils.Status
import dagger.hilt.android.lifecycle.HiltViewModel
import repository.PaymentPlanRepository
import network.Resource
import event.ViewEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class MaintenancePaymentPlanViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    savedStateHandle: SavedStateHandle,
    val resourceProvider: ResourceProvider,
    analytics: AnalyticsLogger,
    private val repository: PaymentPlanRepository,
    private val dateAndTimeUtils: DateAndTimeUtils
) : ViewModel() {


    val selectedLanguage: MutableState<Language> = mutableStateOf(preferenceHelper.selectedLanguage)

    val apiStatus = mutableStateOf(Status.DEFAULT)


    /**
     * This and the account id are read from the saved state under these keys and are null when
     * absent. A missing unit sends a null id to the repository.
     */
    val unit: Unit? = savedStateHandle["selected_unit"]

    val accountId: String? = savedStateHandle["account_id"]

    val maintenancePaymentPlanState = MutableLiveData<Resource<PropertyMaintenancePaymentPlan?>>(null)

    val pendingMaintenanceFundPaymentPlan: MutableState<ArrayList<PropertyMaintenancePaymentPlanItem>> = mutableStateOf(arrayListOf())
    val historyCompletedMaintenanceFundPaymentPlan: MutableState<ArrayList<PropertyMaintenancePaymentPlanItem>> = mutableStateOf(arrayListOf())

    /**
     * Holds every item received on success; it is the source that gets split into the pending and
     * history lists.
     */
    private val allPropertyMaintenancePaymentPlanList: MutableState<ArrayList<PropertyMaintenancePaymentPlanItem>> =  mutableStateOf(arrayListOf())



    init {


        onTriggerEvent(ViewEvent.Init)

    }


    /**
     * Runs in viewModelScope, so the work is cancelled with the view model. Only ViewEvent.Init
     * starts a load; other events do nothing.
     */
    fun onTriggerEvent(events: ViewEvent) {
        viewModelScope.launch {
            if (events == ViewEvent.Init) {
                getMaintenancePaymentPlan()
            }
        }
    }


    /**
     * launchIn starts collection in viewModelScope without suspending here, so the calling
     * coroutine ends right after collection begins.
     */
    private suspend fun getMaintenancePaymentPlan() {
        repository.getPropertyMaintenancePaymentPlan(unit?.externalId, accountId)
            .onEach {
                // Status is set before the resource on every emission, so loading and error states
                // reach observers even when no data arrives.
                apiStatus.value = it.status
                maintenancePaymentPlanState.setValue(it)
                if (it.status == Status.SUCCESS) {
                    val result = it.data
                    if(result !=null && result.data.isNotEmpty()){
                        allPropertyMaintenancePaymentPlanList.value.addAll( result.data)
                        // Paid items go to history; unpaid ones to pending, marked when their due date has been reached
                        allPropertyMaintenancePaymentPlanList.value.forEach { item ->
                            if (item.paidFlag.equals("Y")) {
                                historyCompletedMaintenanceFundPaymentPlan.value.add(item)
                            } else {
                                // An unpaid item is flagged once the current time reaches its
                                // parsed due date: with a due time of 1,000 ms, now at 1,500 ms
                                // gives true and now at 500 ms gives false. A null parse result
                                // throws here.
                                item.isBeforeCurrentDate = (Calendar.getInstance().time.time >= dateAndTimeUtils.parseShortDate(item.dueDate)!!.time)
                                pendingMaintenanceFundPaymentPlan.value.add(item)
                            }
                        }
                        // History is reversed only when it has more than one entry. The reversed
                        // list is assigned as a new value, so readers of the state see a
                        // replacement: paid items 1, 2, 3 become 3, 2, 1.
                        if (historyCompletedMaintenanceFundPaymentPlan.value.isNotEmpty() && historyCompletedMaintenanceFundPaymentPlan.value.size > 1) {
                            historyCompletedMaintenanceFundPaymentPlan.value =
                                historyCompletedMaintenanceFundPaymentPlan.value.reversed() as ArrayList<PropertyMaintenancePaymentPlanItem>
                        }
                    }

                }
            }.launchIn(viewModelScope)
    }

}
