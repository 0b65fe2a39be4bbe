/*
 * Backs the beach pass screen. The screen sends ValtaToEvent values to onTriggerEvent, which loads
 * the resident's unit names, asks the management repository for the server time, or requests a
 * beach QR code. Each repository flow copies its status into status on every emission and hands
 * only its final Resource to a single-shot event that the screen observes. Separately, initDates
 * bounds the date picker, selectUnit tracks the chosen unit, and the validate calls fill the error
 * pairs that the form shows.
 */
package com.garnolio.fenrilin.presentation.ui.beach_pass.create_pass

import android.location.Location
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import app.inject.valtato.ValtaToEvent
import app.util.DateAndTimeUtils
import app.util.SingleLiveEvent
import com.garnolio.fenrilin.domain.beach_pass.GenerateBeachQr
import com.garnolio.fenrilin.domain.service.Unit
import com.garnolio.fenrilin.manager.local.CommunitySettings
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.manager.local.UserUtils
import com.garnolio.fenrilin.network.request.management.InviteRequestModel
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import network.Resource
import repository.ManagementRepository
import java.util.Calendar
import javax.inject.Inject

/**
 * The beach pass form: the guest's name (visitorName), the unit, and the day (startDate, held as
 * dd/MM/yyyy). Each validate* call sets its error pair and appends its flag to validationResults.
 */
class CreateValtaToViewModel @Inject constructor(
    val preferenceHelper: PreferenceHelper,
    val resourceProvider: ResourceProvider,
    val communitySettings: CommunitySettings,
    val analyticsManager: AnalyticsLogger,
    val dateUtils: DateAndTimeUtils,
    private val userUtils: UserUtils,
    private val repository: ManagementRepository
) : ViewModel() {
    val language = mutableStateOf(preferenceHelper.selectedLanguage)
    val status = mutableStateOf(Status.DEFAULT)

    val visitorName = mutableStateOf("")
    val startDate = mutableStateOf("")
    val selectedUnit = mutableStateOf(Unit())
    val selectedUnitName = mutableStateOf("")
    /**
     * Nothing in this class writes this value; it stays 0 unless the screen changes it.
     */
    val selectedUnitIndex = mutableStateOf(0)
    val unitNames = mutableStateListOf<String>()
    val showCalendar = mutableStateOf(false)
    val currentLocation = mutableStateOf<Location?>(null)
    val targetLocation = mutableStateOf<Location?>(null)
    /**
     * Both calendars hold the moment of construction until initDates resets them, so call
     * initDates before the picker reads them.
     */
    val minDateCalendar: Calendar = Calendar.getInstance()
    val maxDateCalendar: Calendar = Calendar.getInstance()

    /**
     * Flags only accumulate here, one per validate call, and nothing in this class removes them.
     * The caller clears the list before a round, or a true from an earlier round keeps the form
     * failing.
     */
    val validationResults = arrayListOf<Boolean>()
    val contactNameError = mutableStateOf(Pair(false, ""))
    val unitError = mutableStateOf(Pair(false, ""))
    val startDateError = mutableStateOf(Pair(false, ""))
    val endDateError = mutableStateOf(Pair(false, ""))
    val scheduleError = mutableStateOf(Pair(false, ""))

    val identityBlocked = SingleLiveEvent<Boolean>()
    val financialBlocked = SingleLiveEvent<Boolean>()
    val unitNotDelivered = SingleLiveEvent<Boolean>()

    val generateQrResult = SingleLiveEvent<Resource<GenerateBeachQr>>()
    val serverTimeStatus = SingleLiveEvent<Resource<com.garnolio.fenrilin.domain.common.Status>>()

    /**
     * The work runs in viewModelScope. request must be non-null for CreateValtaTo, where it is
     * forced with !!. The other handled events ignore it, and any event not listed does nothing.
     */
    fun onTriggerEvent(event: ValtaToEvent, request: InviteRequestModel?) {
        viewModelScope.launch {
            when (event) {
                ValtaToEvent.GetUnits -> getUnits()
                ValtaToEvent.CheckServerTime -> checkServerTime()
                ValtaToEvent.CreateValtaTo -> createValtaTo(request!!)
                else -> {}
            }
        }
    }

    /** The resident's units; with several, a prompt comes first so one must be chosen. */
    private fun getUnits() {
        userUtils.userPropertiesData()
        unitNames.clear()
        // With units A and B the list becomes [prompt, A, B] and the prompt is selected. That
        // prompt matches no property, so the unit id is null and validateUnit reports an error
        // until a real unit is picked. With only A, A is selected at once. With no units, an empty
        // name is selected.
        if (userUtils.getUnitNames().size > 1) unitNames.add(resourceProvider.getString(R.string.services_select_unit))
        unitNames.addAll(userUtils.getUnitNames())
        selectUnit(unitNames.firstOrNull() ?: "")
    }

    /** Chooses the unit by its name among the resident's active properties. */
    fun selectUnit(name: String) {
        selectedUnitName.value = name
        // If no property carries this name, Unit is built with null id, unitNo and externalId.
        val property = userUtils.getProperties().firstOrNull { it.unitName == name }
        selectedUnit.value = Unit(id = property?.unitId, unitNo = property?.unitName, externalId = property?.externalId)
    }

    private fun checkServerTime() {
        // launchIn starts a separate collection, so the coroutine launched by onTriggerEvent ends
        // at once. Loading emissions update only status, and serverTimeStatus receives each later
        // result.
        repository.getServerTime().onEach {
            status.value = it.status
            if (it !is Resource.Loading) serverTimeStatus.value = it
        }.launchIn(viewModelScope)
    }

    private fun createValtaTo(request: InviteRequestModel) {
        // Works like checkServerTime: status follows every emission, and generateQrResult gets
        // only results that are not Loading.
        repository.generateBeachQR(request).onEach {
            status.value = it.status
            if (it !is Resource.Loading) generateQrResult.value = it
        }.launchIn(viewModelScope)
    }

    /** The calendar runs from today to the community's beach pass days ahead. */
    fun initDates() {
        minDateCalendar.timeInMillis = System.currentTimeMillis()
        maxDateCalendar.timeInMillis = System.currentTimeMillis()
        // Calendar.add rolls over month and year ends. For example, with 7 configured days the
        // maximum is today plus 7. When no value is configured the maximum falls back to 0 days,
        // so today is the only selectable day.
        maxDateCalendar.add(Calendar.DAY_OF_YEAR, preferenceHelper.getBeachMaxDays() ?: 0)
    }

    fun validateContactName() {
        // isBlank treats a name made only of spaces as empty, so it gets the empty-input error
        // too.
        contactNameError.value = if (visitorName.value.isBlank()) {
            Pair(true, resourceProvider.getString(R.string.empty_input))
        } else Pair(false, "")
        validationResults.add(contactNameError.value.first)
    }

    fun validateUnit() {
        // A null or empty id fails, which covers the prompt entry that getUnits may select.
        unitError.value = if (selectedUnit.value.id.isNullOrEmpty()) {
            Pair(true, resourceProvider.getString(R.string.manage_users_end_date_dialog_unit_required))
        } else Pair(false, "")
        validationResults.add(unitError.value.first)
    }
}
