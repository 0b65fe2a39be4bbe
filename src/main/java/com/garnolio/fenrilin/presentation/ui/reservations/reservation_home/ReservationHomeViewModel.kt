/*
 * Holds the Compose state for the reservation home screen and loads it on request. onTriggerEvent
 * starts a coroutine that passes the event to one of four private loaders. Each loader collects a
 * repository flow in viewModelScope and copies every emission's status into the shared status
 * field. On success it fills the unit flags, categories or schedules, and on ERROR or FAILED it
 * posts the message to errorEvents. The history and scheduled loaders both write into the same
 * schedules list.
 */
package com.garnolio.fenrilin.presentation.ui.reservations.reservation_home

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.reservation.ReservationApi
import events.ReservationEvents
import app.util.SingleLiveEvent
import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.domain.reservation.categories.CategoryData
import com.garnolio.fenrilin.domain.reservation.schedule.ScheduleDetailsItem
import com.garnolio.fenrilin.domain.service.Unit
import com.garnolio.fenrilin.manager.local.CommunitySettings
import com.garnolio.fenrilin.manager.local.FinancialBlockSettings
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.manager.local.UserUtils
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class ReservationHomeViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    val resourceProvider: ResourceProvider,
    val userUtils: UserUtils,
    communitySettings: CommunitySettings,
    private val financialBlockSettings: FinancialBlockSettings,
    private val repository: ReservationApi
) : ViewModel() {
    /**
     * Read once from preferenceHelper when the view model is built; nothing in this class updates
     * it afterwards.
     */
    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)

    /**
     * Every loader writes this on each emission, so when several loads run at once, the flow that
     * emitted last decides the value.
     */
    val status = mutableStateOf(Status.DEFAULT)

    val requestCount = mutableIntStateOf(0)

    val selectedUnitName = mutableStateOf("")
    /**
     * Index into properties used by listingUnits; an index out of range makes the refresh request
     * nothing.
     */
    val selectedUnitIndex = mutableIntStateOf(0)

    val isUnitSelected = mutableStateOf(false)
    val unitNames = mutableStateListOf<String>()
    /**
     * A plain list, not Compose state, so the UI does not observe it; it must be filled before
     * OnReservationHomeRefresh is triggered or the refresh does nothing.
     */
    val properties = ArrayList<PropertyItem>()
    val unit = mutableStateOf(Unit())
    /**
     * First value is whether to show the unit error, second is the text to show; only
     * validateUnitSelection sets it.
     */
    val unitSelectionError = mutableStateOf(false to "")
    val isFinancialBlocked = mutableStateOf(false)
    /**
     * Only the not-blocked branch updates this, so a financially blocked unit keeps whatever value
     * an earlier load left here.
     */
    val isDeliveredUnit = mutableStateOf(false)
    var pendingIndex = -1
    /**
     * Set only when the unit is blocked or has delivery status "0"; in any other case the previous
     * text stays.
     */
    val message = mutableStateOf("")
    val categories = mutableStateListOf<CategoryData>()
    val schedules = mutableStateListOf<ScheduleDetailsItem>()

    val errorEvents = SingleLiveEvent<String>()

    private suspend fun listingUnits() {
        // Reads the unit at selectedUnitIndex; with no units there is no property, so nothing is
        // requested.
        val unitId = (properties.getOrNull(selectedUnitIndex.value) ?: return).unitId.toString()
        // launchIn returns at once, so this function ends while collection goes on in
        // viewModelScope; each new refresh adds another collector, and earlier ones keep running.
        repository.getReservationDetails(unitId).onEach {
            status.value = it.status
            when (it.status) {
                Status.SUCCESS -> {
                    it.data?.let { data ->
                        data.unit?.let { unit ->
                            this.unit.value = unit
                            val canOpenReservations = financialBlockSettings.canOpenReservations()
                            
                            // Blocking needs both the setting and a nonzero financialBlock: with
                            // the setting true and financialBlock 1 the unit is blocked; with the
                            // setting false the delivery check runs instead.
                            if (canOpenReservations && this.unit.value.financialBlock != 0) {
                                isFinancialBlocked.value = true
                                message.value = resourceProvider.getString(R.string.requests_financial_blocked_text)
                            } else {
                                isFinancialBlocked.value = false
                                // A delivery status of "0" means the unit has not been delivered yet
                                isDeliveredUnit.value = if (this.unit.value.unitDeliveryStatus.equals("0", false)) {
                                    message.value = resourceProvider.getString(R.string.can_accessed_by_delivered_unit)
                                    true
                                } else {
                                    false
                                }
                            }
                        }
                    }
                }
                // A null message turns into the text "null" through toString.
                Status.ERROR, Status.FAILED -> errorEvents.setValue(it.message.toString())
                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    private suspend fun reservationCategories() {
        repository.getReservations().onEach {
            status.value = it.status
            when (it.status) {
                Status.SUCCESS -> {
                    it.data?.let { data ->
                        data.data?.let {
                            // Categories are cleared before adding, so triggering this event
                            // again replaces the list rather than repeating it.
                            categories.clear()
                            categories.addAll(it)
                        }
                    }
                }
                Status.ERROR, Status.FAILED -> errorEvents.setValue(it.message.toString())
                else -> {}
            }

        }.launchIn(viewModelScope)
    }
    private suspend fun reservationHistory() {
        // Clearing happens before the request, so the list is empty while loading and stays empty
        // on failure; successes only append, so a flow that succeeds twice lists its items twice.
        schedules.clear()
        repository.getReservationHistory().onEach {
            status.value = it.status
            when (it.status) {
                Status.SUCCESS -> {
                    it.data?.let { data ->
                        data.data?.let {
                            schedules.addAll(it)
                        }
                    }
                }
                Status.ERROR, Status.FAILED -> errorEvents.setValue(it.message.toString())
                else -> {}
            }

        }.launchIn(viewModelScope)
    }
    private suspend fun reservationScheduled() {
        // This uses the same schedules list as reservationHistory; if both loads run together,
        // their results end up mixed in one list.
        schedules.clear()
        repository.getBranches().onEach {
            status.value = it.status
            when (it.status) {
                Status.SUCCESS -> {
                    it.data?.let { data ->
                        data.data?.let {
                            schedules.addAll(it)
                        }
                    }
                }
                Status.ERROR, Status.FAILED -> errorEvents.setValue(it.message.toString())
                else -> {}
            }

        }.launchIn(viewModelScope)
    }
    /**
     * Events other than the four listed are ignored; the launched coroutine only starts the flow
     * collection and then ends.
     */
    fun onTriggerEvent(reservationEvents: ReservationEvents) {
        viewModelScope.launch {
            when(reservationEvents) {
                ReservationEvents.OnReservationHomeRefresh -> listingUnits()
                ReservationEvents.OnHomeScreenLaunchWithCategories -> reservationCategories()
                ReservationEvents.OnGetSchedules -> reservationScheduled()
                ReservationEvents.OnGetSchedulesHistory -> reservationHistory()
                else -> {}
            }
        }
    }


    fun validateUnitSelection(){
        // The selected name still equal to the "select unit" prompt means no real unit was picked,
        // so the pair becomes true with that prompt as the message; any other name clears the
        // error.
        val pair =
            if (selectedUnitName.value == resourceProvider.getString(R.string.services_select_unit))
                true to resourceProvider.getString(R.string.services_select_unit)
           else
                false to ""
        unitSelectionError.value = pair
    }


}
