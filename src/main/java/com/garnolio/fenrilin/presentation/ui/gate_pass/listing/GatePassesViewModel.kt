/*
 * Loads and removes gate pass invites for a Compose screen through the repository. onTriggerEvent
 * picks an action from the destination. Each action collects a repository flow in viewModelScope,
 * copies every emission's status into status, and updates gatePassInvites on success. Removal
 * reads selectedPassId, so that must be set before the removal is triggered.
 */
package com.garnolio.fenrilin.presentation.ui.gate_pass.listing

import app.analytics.AnalyticsLogger
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnolio.fenrilin.domain.gate_pass.GatePass
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.utils.Status
import app.ui.gatepass.GatePassDestination
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import repository.ManagementRepository
import app.util.SingleLiveEvent

class GatePassesViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    private val repository: ManagementRepository,
    private val resourceProvider: ResourceProvider,
    val analytics: AnalyticsLogger
) : ViewModel() {

    /**
     * Read once at construction, so a later preference change shows only if this value is
     * reassigned.
     */
    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)

    val status = mutableStateOf(Status.DEFAULT)

    val loading = SingleLiveEvent<Boolean>().apply {
        value = false
    }

    /**
     * Stays empty until a caller sets it; removal sends it and matches list entries by id.
     */
    var selectedPassId = ""

    val gatePassInvites = mutableStateListOf<GatePass>()

    private suspend fun getGatePassesInvites() {
        // launchIn starts a separate collection, so this returns at once and each repeated trigger
        // adds another collector.
        repository.getGatePassesInvites().onEach {
            status.value = it.status
            if (it.status == Status.SUCCESS) {
                // A null data or invites leaves the current list as is; a non-null list replaces
                // it whole.
                it.data?.invites?.let { list ->
                    gatePassInvites.clear()
                    gatePassInvites.addAll(list)
                }
            }
        }.launchIn(viewModelScope)
    }

    private suspend fun removeGatePassInvite() {
        repository.removeGatePassInvite(selectedPassId).onEach {
            status.value = it.status
            if (it.status == Status.SUCCESS) {
                it.data?.let { status ->
                    if (status.message.equals("success", true)) {
                        gatePassInvites.find { it.id == selectedPassId }?.let { pass ->
                            gatePassInvites.remove(pass)
                        }
                    }
                }
            }
        }.launchIn(viewModelScope)
    }

    fun onTriggerEvent(gatePassDestination: GatePassDestination) {
        viewModelScope.launch {
            // Any other destination does nothing.
            when (gatePassDestination) {
                GatePassDestination.GatePassOptionThree.INSTANCE -> getGatePassesInvites()
                GatePassDestination.GatePassOptionOne.INSTANCE -> removeGatePassInvite()
                else -> {}
            }
        }
    }
}
