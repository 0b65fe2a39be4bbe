/*
 * Keeps the unit picker and the violations list for the current user. The constructor fills the
 * aligned unitNames and properties lists, and loads violations on its own only when the user has
 * exactly one unit. getViolationsList collects the repository flow in viewModelScope. For each
 * emission it copies the status into status, sets the raw Resource on violationsResult and, on
 * success, replaces the contents of violations.
 */
package com.garnolio.fenrilin.presentation.ui.violations.listing

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import app.analytics.AnalyticsLogger
import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.domain.violations.Violation
import com.garnolio.fenrilin.domain.violations.Violations
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.manager.local.UserUtils
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import javax.inject.Inject
import network.Resource
import violationsdomain.ViolationListRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

class ViolationsListingViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    resourceProvider: ResourceProvider,
    private val repository: ViolationListRepository,
    analytics: AnalyticsLogger,
    userUtils: UserUtils
) : ViewModel() {

    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    val status = mutableStateOf(Status.DEFAULT)
    val properties = ArrayList<PropertyItem>()
    val unitNames = ArrayList<String>()
    /**
     * Starts at 0, which in the multi-unit case is the label and placeholder entry, not a real
     * unit.
     */
    val selectedIndex = mutableIntStateOf(0)
    val violationsResult = MutableLiveData<Resource<Violations>>(null)
    val violations = mutableStateListOf<Violation>()

    init {
        userUtils.userPropertiesData()
        unitNames.clear()
        properties.addAll(userUtils.getProperties())
        // Two or more units get a leading prompt and load nothing until a unit is chosen and
        // getViolationsList is called.
        if (userUtils.getUnitNames().size > 1) {
            unitNames.add(0, resourceProvider.getString(R.string.services_select_unit))
            // Placeholder entry matching the "select unit" label at index 0
            properties.add(0, PropertyItem(""))
            unitNames.addAll(userUtils.getUnitNames())
        } else if (properties.isNotEmpty()) {
            unitNames.addAll(userUtils.getUnitNames())
            // With one unit, properties[0] is read directly; with none, both lists stay empty and
            // nothing loads.
            val unitId = properties[0].unitId.toString()
            viewModelScope.launch {
                getViolationsList(unitId)
            }
        }
    }

    /**
     * Returns as soon as collection is launched, not when data arrives, because launchIn starts a
     * separate job in viewModelScope.
     */
    suspend fun getViolationsList(unitId: String) {
        repository.getViolations(unitId).onEach {
            status.value = it.status
            // setValue must run on the main thread, which viewModelScope's default dispatcher
            // provides.
            violationsResult.setValue(it)
            // The list is replaced only on success with non-null data, so loading or error
            // emissions leave the previous violations on screen.
            if (it.status === Status.SUCCESS) {
                it.data?.data?.let { list ->
                    violations.clear()
                    violations.addAll(list)
                }
            }
        }.launchIn(viewModelScope)
    }

}
