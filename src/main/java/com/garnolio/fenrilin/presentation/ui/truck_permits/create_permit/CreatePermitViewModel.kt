package com.garnolio.fenrilin.presentation.ui.truck_permits.create_permit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.DateAndTimeUtils
import app.util.SingleLiveEvent
import com.garnolio.fenrilin.domain.service.Unit
import com.garnolio.fenrilin.manager.local.CommunitySettings
import com.garnolio.fenrilin.manager.local.FinancialBlockSettings
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.truck_permit.NordaVanRequestBody
import com.garnolio.fenrilin.utils.Language
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import dagger.hilt.android.lifecycle.HiltViewModel
import events.CreatePermitEvent
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import repository.PermitRepository

/**
 * Holds the new truck permit form (entry type, start and end dates, supplier) for the unit that
 * the home screen hands over as "selected_unit", and sends it with PermitRepository.createPermit.
 */
@HiltViewModel
class CreatePermitViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    val resourceProvider: ResourceProvider,
    communitySettings: CommunitySettings,
    settings: FinancialBlockSettings,
    private val repository: PermitRepository,
    private val dateAndTimeUtils: DateAndTimeUtils,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    val selectedLanguage: MutableState<Language> = mutableStateOf(preferenceHelper.selectedLanguage)
    val status = mutableStateOf(Status.DEFAULT)
    val loading = mutableStateOf(false)

    /** Set when the permit was created; the screen then shows confirmationMessage. */
    val confirmed = mutableStateOf(false)
    val confirmationMessage = mutableStateOf("")
    val errorEvent = SingleLiveEvent<String>()

    val selectedUnit: Unit? = savedStateHandle.get<Unit>("selected_unit")

    /** "0" for a one-time entry, "1" for a scheduled one (set by the entry type picker). */
    val entryType = mutableStateOf("0")

    /** The start picker's bounds: from now until a year from now. */
    val startDate: Calendar = Calendar.getInstance()
    val endDate: Calendar = Calendar.getInstance().apply { add(Calendar.YEAR, 1) }

    /** Where the end date picker opens: the chosen start date. */
    val currentDate: MutableState<Date> = mutableStateOf(startDate.time)
    val endDateError = mutableStateOf(Pair(false, ""))

    /** The chosen start (first) and end (second) dates as the picker writes them. */
    val startDateField = mutableStateOf(Pair("", ""))

    val supplierName = mutableStateOf("")
    val supplierNameError = mutableStateOf(Pair(false, ""))

    fun validateSupplierName(name: String) {
        supplierNameError.value = if (name.trim().isEmpty()) {
            Pair(true, resourceProvider.getString(R.string.truck_permit_supplier_error))
        } else {
            Pair(false, "")
        }
    }

    private suspend fun createPermit() {
        val body = NordaVanRequestBody(
            type = entryType.value,
            startDate = startDateField.value.first,
            endDate = startDateField.value.second,
            supplier = supplierName.value.trim(),
            unitId = selectedUnit?.id,
            unitName = selectedUnit?.unitNo
        )
        repository.createPermit(body).onEach {
            status.value = it.status
            loading.value = it.status == Status.LOADING
            when (it.status) {
                Status.SUCCESS -> {
                    confirmationMessage.value = it.data?.message.orEmpty()
                    confirmed.value = true
                }
                Status.ERROR, Status.FAILED -> errorEvent.value = it.message.toString()
                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    fun onTriggerEvent(event: CreatePermitEvent) {
        viewModelScope.launch {
            when (event) {
                CreatePermitEvent.CreatePermit -> createPermit()
            }
        }
    }
}
