/*
 * Keeps the state of an appointment confirmation form as Compose state: a service, a day and a
 * time are each picked by index from lists whose slot 0 is a prompt, plus a phone number and
 * remarks. The helpers in this package fill those lists and submit the booking from repository
 * flows, started by the wrapper methods below in viewModelScope. Every loader writes the same
 * status and error fields, so whichever emitted last is what they show. Each validate method sets
 * one error pair and appends its flag to validationResults.
 */
package com.garnolio.fenrilin.presentation.ui.obvefen.confirmation

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import com.garnolio.fenrilin.domain.obvefen.AppointmentDataItem
import com.garnolio.fenrilin.domain.obvefen.ServiceObveFenItem
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import tap2meetdomain.ObveFenRepository
import kotlinx.coroutines.flow.MutableStateFlow
import network.Resource
import app.validation.ValidationUseCase
import util.isValidPhoneNumber
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnolio.fenrilin.network.request.obvefen.CreateAppointmentRequest
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Holds the obvefen confirmation form state; the fetch and submit helpers in this package write
 * into these fields directly.
 */
class ConfirmationViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    val resourceProvider: ResourceProvider,
    val validationUseCase: ValidationUseCase,
    val repository: ObveFenRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    val status = mutableStateOf(Status.DEFAULT)
    /**
     * Shared by every loader: first is true once a load reports ERROR or FAILED, and second holds
     * the message to show.
     */
    val error = mutableStateOf(Pair(false, ""))

    //values
    val serviceType = mutableStateOf("")
    /**
     * Index into services, where 0 is the placeholder entry that loadServices puts first; each
     * successful load resets it to 0.
     */
    val serviceTypeIndex = mutableIntStateOf(0)
    val services = mutableStateOf<List<ServiceObveFenItem>>(listOf())
    /**
     * Index into dateLabels, whose slot 0 is the prompt, so index i matches formattedDays[i - 1]
     * and 0 means no day is chosen.
     */
    val dayIndex = mutableIntStateOf(0)
    val availableDays = mutableStateOf<List<String>>(listOf())
    val formattedDays = mutableStateOf<List<String>>(listOf())
    /**
     * Index into timeLabels, offset by the prompt row the same way, so index i matches
     * formattedTimes[i - 1].
     */
    val timeIndex = mutableIntStateOf(0)
    val availableTimes = mutableStateOf<List<String>>(listOf())
    val formattedTimes = mutableStateOf<List<String>>(listOf())
    val phoneNumber = mutableStateOf("")

    //error values
    val serviceTypeError = mutableStateOf(Pair(false, ""))
    val dayError = mutableStateOf(Pair(false, ""))
    val timeError = mutableStateOf(Pair(false, ""))
    val phoneError = mutableStateOf(Pair(false, ""))
    /**
     * Receives one flag per validate call in call order, with true meaning that field failed; for
     * example, calling the service, day, time and phone checks with only the phone wrong adds
     * false, false, false, true.
     */
    val validationResults = ArrayList<Boolean>()

    val timeLabels = mutableStateOf<List<String>>(mutableListOf())
    val dateLabels = mutableStateOf<List<String>>(mutableListOf())

    /**
     * Navigation arguments: a missing branchId becomes 0, and loadServices then asks the
     * repository for branch 0.
     */
    val branchId = savedStateHandle.get<Int>("branchId") ?: 0
    val branchName = savedStateHandle.get<String>("branchName") ?: ""

    /**
     * Holds the latest emission of the create call, whatever its status, and stays null until the
     * first one arrives.
     */
    val appointmentResponse = MutableStateFlow<Resource<AppointmentDataItem>?>(null)
    val remarks = mutableStateOf("")
    /**
     * Set only from a Success that carries data, so a later error leaves any earlier booking here.
     */
    val appointment = mutableStateOf<AppointmentDataItem?>(null)

    fun validatePhoneNumber() {
        // Check if phoneNo is null or empty
        phoneError.value = if (phoneNumber.value.isEmpty()) {
            true to validationUseCase.resourceProvider.getString(R.string.empty_input)
        } else {
            val phoneNumber = phoneNumber.value.lowercase().trim()
            val isValid = isValidPhoneNumber(phoneNumber)
            if (isValid) {
                false to ""
            } else {
                true to validationUseCase.resourceProvider.getString(R.string.invalid_phone_number)
            }

        }

        validationResults.add(phoneError.value.first)
    }

    fun validateDay() {
        // Index 0 is the prompt row of dateLabels, so it counts as no day chosen.
        dayError.value = if (dayIndex.intValue == 0) {
            Pair(true, resourceProvider.getString(R.string.services_dtap2meet_day_required))
        } else {
            Pair(false, "")
        }
        validationResults.add(dayError.value.first)

    }

    fun validateTime() {
        timeError.value = if (timeIndex.intValue == 0) {
            Pair(true, resourceProvider.getString(R.string.services_obvefen_time_required))
        } else {
            Pair(false, "")
        }
        validationResults.add(timeError.value.first)

    }

    fun validateServiceType() {
        serviceTypeError.value = if (serviceTypeIndex.intValue == 0) {
            Pair(true, resourceProvider.getString(R.string.obvefen_servicetype_required))
        } else {
            Pair(false, "")
        }
        validationResults.add(serviceTypeError.value.first)

    }

    /** Loads the services of the branch; see LoadServices.kt. */
    fun loadServices() {
        // Inside launch, this is the coroutine scope, so the call resolves to the top-level
        // extension, whose launchIn ties the flow to viewModelScope; each call starts another
        // collector.
        viewModelScope.launch { loadServices(this@ConfirmationViewModel) }
    }

    /** Loads the days open for the service; see GetAvailableDays.kt. */
    fun getAvailableDays(branchId: Int, serviceId: Int) {
        viewModelScope.launch { getAvailableDays(this@ConfirmationViewModel, branchId, serviceId) }
    }

    /** Loads the times open on the day; see GetAvailableTimes.kt. */
    fun getAvailableTimes(branchId: Int, serviceId: Int, day: String) {
        viewModelScope.launch { getAvailableTimes(this@ConfirmationViewModel, branchId, serviceId, day) }
    }

    /** Books the appointment; see CreateAppointmentAndHandleResponse.kt. */
    fun createAppointmentAndHandleResponse(request: CreateAppointmentRequest) {
        viewModelScope.launch { createAppointmentAndHandleResponse(this@ConfirmationViewModel, request) }
    }
}
