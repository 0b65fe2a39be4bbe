/*
 * Holds the gate pass form state and runs the screen's server calls. onTriggerEvent launches on
 * viewModelScope and hands off to private loaders. Each loader collects a repository flow with
 * launchIn and writes Compose state or one-shot events that the screen observes. getUnits builds
 * the unit list and then goes through selectUnit, which looks up the unit record among the
 * resident's properties. The validate methods read that same state, so they give meaningful
 * results only after the lists they check are filled. Nothing here clears validationErrors.
 */
package com.garnolio.fenrilin.presentation.ui.gate_pass.create_pass

import android.location.Location
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import app.ui.gatepass.GatePassDestination
import app.util.DateAndTimeUtils
import app.util.SingleLiveEvent
import app.validation.ValidationUseCase
import com.garnolio.fenrilin.domain.gate_pass.GenerateQr
import com.garnolio.fenrilin.domain.gate_pass.PassTypeItem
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
import java.util.regex.Pattern
import javax.inject.Inject

/**
 * The gate pass form: the visitor's name and national ID, the unit, the visit date (held as
 * dd/MM/yyyy in visitorName, as the submit action reads it) and the pass type chosen by its name
 * (selectedDuration). Each validate* call sets its error pair and appends its flag to
 * validationErrors. Events: GatePassOptionTwo submits the invitation, GatePassOptionFour loads the
 * pass types and the resident's units, GatePassOptionFive checks the server time before the
 * calendar opens.
 */
class CreateGatePassViewModel @Inject constructor(
    val preferenceHelper: PreferenceHelper,
    val resourceProvider: ResourceProvider,
    val communitySettings: CommunitySettings,
    val analytics: AnalyticsLogger,
    val dateUtils: DateAndTimeUtils,
    private val userUtils: UserUtils,
    private val validationUseCase: ValidationUseCase,
    private val repository: ManagementRepository
) : ViewModel() {
    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    val status = mutableStateOf(Status.DEFAULT)
    /**
     * Starts as false so observers get a defined value before any request is made.
     */
    val loading = SingleLiveEvent<Boolean>().apply { value = false }

    // form data
    val contactName = mutableStateOf("")
    val nationalId = mutableStateOf("")
    val visitorName = mutableStateOf("")
    val selectedDuration = mutableStateOf("")
    val selectedUnit = mutableStateOf("")
    /**
     * Starts as an empty Unit whose id validateUnit treats as missing until selectUnit finds a
     * property.
     */
    val unitState = mutableStateOf(Unit())
    /**
     * Entries may be null; a null entry never matches a selected duration in validateDuration.
     */
    val passTypeItems = mutableStateListOf<PassTypeItem?>()
    val unitNames = mutableStateListOf<String>()
    val currentLocation = mutableStateOf<Location?>(null)
    val targetLocation = mutableStateOf<Location?>(null)
    /**
     * Both calendars hold the construction time until initCalendars resets them to now.
     */
    val startCalendar: Calendar = Calendar.getInstance()
    val endCalendar: Calendar = Calendar.getInstance()

    // validation state
    val validationErrors = arrayListOf<Boolean>()
    val contactNameError = mutableStateOf(Pair(false, ""))
    val nationalIdError = mutableStateOf(Pair(false, ""))
    val durationError = mutableStateOf(Pair(false, ""))
    val unitError = mutableStateOf(Pair(false, ""))
    val visitDateError = mutableStateOf(Pair(false, ""))
    val visitorNameError = mutableStateOf(Pair(false, ""))

    val showCalender = mutableStateOf(false)
    val identityBlocked = SingleLiveEvent<Boolean>()
    val financialBlocked = SingleLiveEvent<Boolean>()
    val unitNotDelivered = SingleLiveEvent<Boolean>()
    val invitationBlocked = SingleLiveEvent<Boolean>()

    /**
     * Receives only success or error results, because loading emissions are filtered out by the
     * loaders.
     */
    val qrResult = SingleLiveEvent<Resource<GenerateQr>>()
    val serverTimeResult = SingleLiveEvent<Resource<com.garnolio.fenrilin.domain.common.Status>>()

    /**
     * For GatePassOptionTwo the request must be non-null, or the !! throws inside the launched
     * coroutine. The other destinations ignore the request, and any destination not listed does
     * nothing.
     */
    fun onTriggerEvent(destination: GatePassDestination, request: InviteRequestModel?) {
        viewModelScope.launch {
            when (destination) {
                GatePassDestination.GatePassOptionTwo.INSTANCE -> generateQr(request!!)
                GatePassDestination.GatePassOptionFour.INSTANCE -> {
                    // getUnits completes synchronously before getPassTypes starts collecting its
                    // flow.
                    getUnits()
                    getPassTypes()
                }
                GatePassDestination.GatePassOptionFive.INSTANCE -> getServerTime()
                else -> {}
            }
        }
    }

    /**
     * status mirrors every emission, and loading is true only while the flow reports LOADING. The
     * result event fires once for the final success or error.
     */
    private fun generateQr(request: InviteRequestModel) {
        repository.generateQR(request).onEach {
            status.value = it.status
            loading.value = it.status == Status.LOADING
            if (it !is Resource.Loading) qrResult.value = it
        }.launchIn(viewModelScope)
    }

    private fun getPassTypes() {
        // The list is replaced only on success, so an error keeps the items already shown. A
        // success with null data leaves the list empty after the clear.
        repository.getPassTypes().onEach {
            status.value = it.status
            if (it.status == Status.SUCCESS) {
                passTypeItems.clear()
                it.data?.passTypeItems?.let { items -> passTypeItems.addAll(items) }
            }
        }.launchIn(viewModelScope)
    }

    /** The resident's units; with several, a prompt comes first so one must be chosen. */
    private fun getUnits() {
        // Runs before getUnitNames and getProperties are read below.
        userUtils.userPropertiesData()
        unitNames.clear()
        // With units A and B the list becomes [prompt, A, B] and the prompt is preselected, so
        // validateUnit fails until a real unit is picked. With only A the list is [A] and A is
        // selected at once. With no units the selection is "".
        if (userUtils.getUnitNames().size > 1) unitNames.add(resourceProvider.getString(R.string.services_select_unit))
        unitNames.addAll(userUtils.getUnitNames())
        selectedUnit.value = unitNames.firstOrNull() ?: ""
        selectUnit(selectedUnit.value)
    }

    /** Chooses the unit by its name among the resident's active properties. */
    fun selectUnit(name: String) {
        selectedUnit.value = name
        // The prompt text or "" matches no property, giving a Unit with null id, unitNo and
        // externalId.
        val property = userUtils.getProperties().firstOrNull { it.unitName == name }
        unitState.value = Unit(id = property?.unitId, unitNo = property?.unitName, externalId = property?.externalId)
    }

    private fun getServerTime() {
        repository.getServerTime().onEach {
            if (it !is Resource.Loading) serverTimeResult.value = it
        }.launchIn(viewModelScope)
    }

    /** The calendar runs from today to the community's gate pass days ahead. */
    fun initCalendars() {
        startCalendar.timeInMillis = System.currentTimeMillis()
        endCalendar.timeInMillis = System.currentTimeMillis()
        // A null maximum adds 0 days, so the range is today only. A value of 7 puts the end a week
        // after the start.
        endCalendar.add(Calendar.DAY_OF_YEAR, preferenceHelper.getGateMaxDays() ?: 0)
    }

    fun validateContactName() {
        // The flag appended below is whatever contactNameError holds once this call returns.
        validationUseCase(contactName.value, resourceProvider.getString(R.string.empty_input)) { hasError, message ->
            contactNameError.value = Pair(hasError, message)
        }
        validationErrors.add(contactNameError.value.first)
    }

    /** A national ID is 14 digits starting with 2 or 3. */
    fun validateNationalId() {
        nationalIdError.value = when {
            nationalId.value.isBlank() ->
                Pair(true, resourceProvider.getString(R.string.account_setup_national_id_required))
            // Pattern.matches must cover the whole string. So "29901011234567" passes, while a
            // 13-digit value or one starting with 1 fails.
            !Pattern.matches("[2-3]\\d{13}$", nationalId.value) ->
                Pair(true, resourceProvider.getString(R.string.account_setup_invalid_national_id))
            else -> Pair(false, "")
        }
        validationErrors.add(nationalIdError.value.first)
    }

    /** The duration must name one of the pass types offered. */
    fun validateDuration() {
        // Compared by passTypeName. Before pass types load, the list is empty, so none is true and
        // this always reports an error.
        durationError.value = if (passTypeItems.none { it?.passTypeName == selectedDuration.value }) {
            Pair(true, resourceProvider.getString(R.string.gate_pass_select_duration))
        } else Pair(false, "")
        validationErrors.add(durationError.value.first)
    }

    fun validateUnit() {
        // Fails when the unit has no id or when the prompt entry is still selected.
        unitError.value = if (unitState.value.id.isNullOrEmpty() ||
            selectedUnit.value == resourceProvider.getString(R.string.services_select_unit)) {
            Pair(true, resourceProvider.getString(R.string.manage_users_end_date_dialog_unit_required))
        } else Pair(false, "")
        validationErrors.add(unitError.value.first)
    }
}
