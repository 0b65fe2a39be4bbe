/*
 * Loads the property maintenance payment plan for the unit and account passed in through
 * SavedStateHandle, and splits it into pending and history lists for the tabbed view. Loading
 * starts in init, which sends Fetch to onTriggerEvent, which calls getPropertyPaymentPlan inside
 * viewModelScope. The repository flow is collected there, and every emission updates apiLoading
 * and paymentPlanResult. Only a SUCCESS with a non-empty list fills the item lists. The view reads
 * pendingItems, historyItems and apiLoading.
 */
package com.garnolio.fenrilin.presentation.ui.payment_plan.property_payment_plan

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import app.util.DateAndTimeUtils
import com.garnolio.fenrilin.domain.payment_plan.property_maintenance_payment_plan.PropertyMaintenancePaymentPlan
import com.garnolio.fenrilin.domain.payment_plan.property_maintenance_payment_plan.PropertyMaintenancePaymentPlanItem
import com.garnolio.fenrilin.domain.service.Unit
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.utils.Status
import repository.PaymentPlanRepository
import network.Resource
import event.PaymentPlanEvent
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PropertyPaymentPlanViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    savedStateHandle: SavedStateHandle,
    val resourceProvider: ResourceProvider,
    analytics: AnalyticsLogger,
    private val repository: PaymentPlanRepository,
    private val dateAndTimeUtils: DateAndTimeUtils,
) : ViewModel() {

    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)

    val apiLoading = mutableStateOf(Status.DEFAULT)

    /**
     * This is null when the "selected_unit" key is absent, and then a null externalId is sent to
     * the repository.
     */
    val selectedUnit: Unit? = savedStateHandle.get<Unit>("selected_unit")

    /**
     * This is null when the "account_id" key is absent, and it is passed to the repository as is.
     */
    private val accountId = savedStateHandle.get<String>("account_id")

    val paymentPlanResult = MutableLiveData<Resource<PropertyMaintenancePaymentPlan>>(null)

    private val _pendingFundItems = mutableStateOf(ArrayList<PropertyMaintenancePaymentPlanItem>())
    val pendingItems: State<ArrayList<PropertyMaintenancePaymentPlanItem>> = _pendingFundItems

    private val _historyFundItems = mutableStateOf(ArrayList<PropertyMaintenancePaymentPlanItem>())
    val historyItems: State<ArrayList<PropertyMaintenancePaymentPlanItem>> = _historyFundItems

    private val _items = mutableStateOf(ArrayList<PropertyMaintenancePaymentPlanItem>())

    /**
     * The flow is only launched here, so this returns at once, before any emission arrives.
     */
    private suspend fun getPropertyPaymentPlan() {
        repository.getPropertyPaymentPlan(selectedUnit?.externalId, accountId).onEach {
            apiLoading.value = it.status
            paymentPlanResult.value = it
            when (it.status) {
                Status.SUCCESS -> {
                    val data = it.data
                    // A null or empty data list leaves all three item lists unchanged.
                    if (data?.data?.isNotEmpty() == true) {
                        _items.value.addAll(data.data)
                        // Paid items go to the history list, the rest to the pending list
                        _items.value.forEach { maintenance ->
                            if (maintenance.paidFlag.equals("Y")) {
                                _historyFundItems.value.add(maintenance)
                            } else {
                                // This is true once the due date has been reached: for a due date
                                // of 2023-09-01, a current time of 2023-09-15 gives true and
                                // 2023-08-20 gives false. If parseShortDate returns null, the !!
                                // throws.
                                maintenance.isBeforeCurrentDate =
                                    Calendar.getInstance().time.time >= dateAndTimeUtils.parseShortDate(maintenance.dueDate)!!.time
                                _pendingFundItems.value.add(maintenance)
                            }
                        }

                        if (_historyFundItems.value.isNotEmpty()) {
                            if (_historyFundItems.value.size > 1) {
                                // This puts paid items in reverse of their received order, so
                                // installments 1, 2, 3 become 3, 2, 1; a single item needs no
                                // reversal.
                                _historyFundItems.value =
                                    _historyFundItems.value.reversed() as ArrayList<PropertyMaintenancePaymentPlanItem>
                            }
                        }
                    }
                }
                else -> {
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Only PaymentPlanEvent.Fetch starts a load; any other event launches a coroutine that does
     * nothing.
     */
    fun onTriggerEvent(events: PaymentPlanEvent) {
        viewModelScope.launch {
            if (events == PaymentPlanEvent.Fetch) {
                getPropertyPaymentPlan()
            }
        }
    }

    /**
     * Fetching starts as soon as the ViewModel is constructed, so no event from the screen is
     * needed.
     */
    init {
        onTriggerEvent(PaymentPlanEvent.Fetch)
    }
}
