/*
 * Backs the form that creates a gate notification for a service provider at one of the user's
 * units. The init block builds two index-aligned lists, one of unit display names and one of
 * property items. When there are several units it puts a placeholder at index 0 of both.
 * validateFields resets the error list, runs the unit, date and provider checks in that order, and
 * sends the request only if none failed. Each repository emission is posted to statusChannel and
 * mirrored into status.
 */
package com.garnolio.fenrilin.presentation.ui.gate_notification.create_notification

import app.analytics.AnalyticsLogger
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.manager.local.CommunitySettings
import com.garnolio.fenrilin.manager.local.FinancialBlockSettings
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.manager.local.UserUtils
import com.garnolio.fenrilin.network.request.management.InviteRequestModel
import com.garnolio.marsaBaghush.R
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import repository.ManagementRepository
import network.Resource
import app.util.DateAndTimeUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

class CreatePelvoToViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    val resourceProvider: ResourceProvider,
    private val repository: ManagementRepository,
    userUtils: UserUtils,
    communitySettings: CommunitySettings,
    financialBlockSettings: FinancialBlockSettings,
    dateAndTimeUtils: DateAndTimeUtils,
    val analytics: AnalyticsLogger
): ViewModel() {

    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    val status: MutableState<com.garnolio.fenrilin.utils.Status> =
        mutableStateOf(com.garnolio.fenrilin.utils.Status.DEFAULT)
    /**
     * Starts as null, so observers see null before the first request. It receives the whole
     * Resource, not just its status.
     */
    val statusChannel = MutableLiveData<Resource<Status>>(null)

    // form data
    val title = mutableStateOf("")
    val message = mutableStateOf("")

    val selectedUnit = mutableStateOf("")
    val selectedUnitIndex = mutableStateOf(0)
    /**
     * unitNames[i] and properties[i] describe the same unit. This is why the placeholder is
     * inserted into both lists. For units A and B this gives [placeholder, A, B] and
     * [PropertyItem(""), A's item, B's item].
     */
    val unitNames = arrayListOf<String>()
    val properties = arrayListOf<PropertyItem>()

    val providerName = mutableStateOf("")

    // validation state
    val validationErrors = arrayListOf<Boolean>()
    val unitError = mutableStateOf<Pair<Boolean, String>>(Pair(false, ""))
    val dateError = mutableStateOf(Pair(false, ""))
    val providerError = mutableStateOf(Pair(false, ""))

    init {
        userUtils.userPropertiesData()
        unitNames.clear()
        properties.addAll(userUtils.getProperties())
        // With several units, a placeholder entry forces an explicit choice
        if (userUtils.getUnitNames().size > 1) {
            unitNames.add(0, resourceProvider.getString(R.string.services_select_unit))
            properties.add(0, PropertyItem(""))
        }
        unitNames.addAll(userUtils.getUnitNames())
        // With a single unit this preselects it; with several it preselects the placeholder, which
        // validateUnit then reports as missing; with none it stays empty.
        selectedUnit.value = unitNames.firstOrNull() ?: ""

    }

    val isLoadoing= mutableStateOf(false)

    fun onTriggerEvent(request: InviteRequestModel?) {
        viewModelScope.launch {
            // A null request throws inside the launched coroutine rather than at the call site.
            generatePelvoTo(request!!)
        }
    }

    private suspend fun generatePelvoTo(request: InviteRequestModel) {
        repository.generatePelvoTo(request).onEach {
            // postValue hands the value to the main thread asynchronously, while status is set
            // directly inside the collector.
            statusChannel.postValue(it)
            status.value = it.status
        }.launchIn(viewModelScope)
    }

    fun validateUnit() {
        // A unit counts as missing only when the selected text equals the placeholder string. An
        // empty selection, as when there are no units, passes this check.
        val pair = if (selectedUnit.value == resourceProvider.getString(R.string.services_select_unit)) {
            Pair(first = true, second = resourceProvider.getString(R.string.manage_users_end_date_dialog_unit_required))
        } else {
            Pair(first = false, second = "")
        }
        unitError.value = pair
        // Appends without clearing, so calling this outside validateFields leaves extra entries in
        // the list.
        validationErrors.add(unitError.value.first)
    }

    fun validateProvider() {
        // Only a completely empty name fails, so a name made only of spaces passes.
        val pair = if (providerName.value.isEmpty()) {
            Pair(first = true, second = resourceProvider.getString(R.string.gate_notifications_create_provider_error))
        } else {
            Pair(first = false, second = "")
        }
        providerError.value = pair
        validationErrors.add(providerError.value.first)
    }

    /**
     * The notify button: checks the unit, the date and the provider, and sends the notification
     * only when none of them is in error.
     */
    fun validateFields() {
        // Clearing first stops results from an earlier submit from blocking this one.
        validationErrors.clear()
        validateUnit()
        // The title field holds the date text. It is checked here and sent as start_date.
        dateError.value = if (title.value.isEmpty()) {
            Pair(true, resourceProvider.getString(R.string.gate_notifications_create_select_date))
        } else {
            Pair(false, "")
        }
        validationErrors.add(dateError.value.first)
        validateProvider()
        // True only when all three entries are false.
        if (validationErrors.none { it }) {
            // The request uses the index, but validation checks the text. The caller must keep
            // selectedUnitIndex and selectedUnit pointing at the same unit.
            val unit = properties[selectedUnitIndex.value]
            onTriggerEvent(
                InviteRequestModel(
                    name = providerName.value, unit_id = unit.unitId, unit_name = unit.unitName,
                    start_date = title.value
                )
            )
        }
    }
}
