/*
 * Loads the category's courts, takes the court at selectedCourtIndex, then loads that court's
 * slots for selectedDate, refilling snapshot lists the screen reads. Each repository flow is
 * collected in viewModelScope. The status of every emission is copied into loadingStatus, which
 * the courts, slots and server-time loads share, so the latest emission of any of them wins.
 * Errors go out through errorMessages and server time through serverTime, both one-shot events.
 */
package com.garnolio.fenrilin.presentation.ui.reservations.courts_details

import android.content.Context
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.reservation.ReservationApi
import app.util.SingleLiveEvent
import com.garnolio.fenrilin.domain.reservation.categories.CategoryData
import com.garnolio.fenrilin.domain.reservation.courts.CourtSlotsDetails
import com.garnolio.fenrilin.domain.reservation.courts.CourtsDetailsOfCategory
import com.garnolio.fenrilin.domain.service.Unit
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.network.request.reservation.PostReservationRequestModel
import com.garnolio.fenrilin.utils.Status
import events.CourtsDetailsEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import network.Resource
import repository.ManagementRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * A reservation category's courts, and the chosen court's time slots on the chosen day. The
 * calendar runs from today to the category's days in advance; the day is held as dd/MM/yyyy
 * and sent as yyyy-MM-dd.
 */
class CourtDetailsViewModel @Inject constructor(
    val context: Context,
    savedStateHandle: SavedStateHandle,
    preferenceHelper: PreferenceHelper,
    private val repository: ReservationApi,
    private val managementRepository: ManagementRepository
) : ViewModel() {
    val currentLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    val loadingStatus = mutableStateOf(Status.DEFAULT)
    val contentStatus = mutableStateOf(Status.DEFAULT)

    /**
     * A null category makes getCourts return without a request and leaves the calendar ending
     * today.
     */
    val category: CategoryData? = savedStateHandle.get("reservation_category")
    val selectedUnit: Unit? = savedStateHandle.get("selected_unit")

    var courts = SnapshotStateList<CourtsDetailsOfCategory>()
    val slots = SnapshotStateList<CourtSlotsDetails>()
    /**
     * A plain ArrayList, so changing it does not by itself recompose anything; fetchCourtSlots
     * empties it.
     */
    val selectedSlots = ArrayList<CourtSlotsDetails>()
    /**
     * Serves both as the position in courts and as the second argument of getReservationSlots.
     */
    val selectedCourtIndex = mutableIntStateOf(0)
    val selectedCourtId = mutableStateOf("")

    val startCalendar: Calendar = Calendar.getInstance()
    /**
     * Example: with daysAdvance 7 the end is seven days after today; a null category or
     * daysAdvance gives 0, so only today is open.
     */
    val endCalendar: Calendar = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, category?.daysAdvance ?: 0)
    }
    val selectedDate = mutableStateOf(SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(startCalendar.time))
    val isCalendarExpanded = mutableStateOf(false)

    val reservationRequest = mutableStateOf(PostReservationRequestModel())
    val loadingEvents = SingleLiveEvent<Boolean>()
    val errorMessages = SingleLiveEvent<String>()
    val serverTime = SingleLiveEvent<Resource<com.garnolio.fenrilin.domain.common.Status>>()

    /** The selected day as the service takes it. */
    val apiDate: String
        get() = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            .format(SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).parse(selectedDate.value)!!)

    fun onTriggerEvent(event: CourtsDetailsEvent) {
        viewModelScope.launch {
            when (event) {
                CourtsDetailsEvent.POST -> getCourts()
                CourtsDetailsEvent.CheckServerTime -> checkServerTime()
            }
        }
    }

    private fun getCourts() {
        val categoryId = category?.categoryId ?: return
        repository.getReservationSlots(categoryId, selectedCourtIndex.intValue).onEach {
            contentStatus.value = it.status
            loadingStatus.value = it.status
            when (it.status) {
                // A SUCCESS with null data leaves the previous courts in place.
                Status.SUCCESS -> it.data?.data?.let { list ->
                    courts.clear()
                    courts.addAll(list)
                    // If the index is past the end of the new list (say 2 with two courts),
                    // selectedCourtId keeps its old value and no slots are loaded.
                    list.getOrNull(selectedCourtIndex.intValue)?.let { court ->
                        selectedCourtId.value = court.id.toString()
                        fetchCourtSlots()
                    }
                }
                // message.toString() gives the text "null" when there is no message.
                Status.ERROR, Status.FAILED -> errorMessages.postValue(it.message.toString())
                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    /** The chosen court's slots on the chosen day; a new day or court clears the slots chosen before. */
    fun fetchCourtSlots() {
        // Returns before clearing selectedSlots, so with no court chosen the earlier choice is
        // kept.
        if (selectedCourtId.value.isEmpty()) return
        selectedSlots.clear()
        // apiDate parses selectedDate as dd/MM/yyyy, so a value in any other shape throws here.
        repository.getAvailability(selectedCourtId.value, apiDate).onEach {
            // Only loadingStatus follows this load; contentStatus keeps the value set by the
            // courts load.
            loadingStatus.value = it.status
            when (it.status) {
                Status.SUCCESS -> it.data?.data?.let { list ->
                    slots.clear()
                    slots.addAll(list)
                }
                Status.ERROR, Status.FAILED -> errorMessages.postValue(it.message.toString())
                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    private fun checkServerTime() {
        // Every emission, LOADING included, is passed on unfiltered, leaving its meaning to the
        // observer.
        managementRepository.getServerTime().onEach {
            loadingStatus.value = it.status
            serverTime.postValue(it)
        }.launchIn(viewModelScope)
    }
}
