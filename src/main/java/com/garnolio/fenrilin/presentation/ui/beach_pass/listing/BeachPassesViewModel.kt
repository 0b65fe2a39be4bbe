/*
 * Keeps the ValtaTo invite list for the beach pass screen and refreshes it from the management
 * repository when screen events arrive. onTriggerEvent starts a coroutine for each event. Loading
 * gathers every invite from each group in the response into valtaToInvites and sorts them by date.
 * Removing sends selectedInviteId and, if the reply message is "success", drops the matching row
 * without reloading. Both paths copy each emitted status into status, which is the screen's one
 * shared progress state.
 */
package com.garnolio.fenrilin.presentation.ui.beach_pass.listing

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.analytics.AnalyticsLogger
import app.inject.valtato.ValtaToEvent
import app.util.SingleLiveEvent
import repository.ManagementRepository
import com.garnolio.fenrilin.domain.beach_pass.ValtaToInvites
import com.garnolio.fenrilin.domain.beach_pass.BeachPasses
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.management.InviteRequestModel
import com.garnolio.fenrilin.utils.Status
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.StringUtils

@HiltViewModel
class BeachPassesViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    private val repository: ManagementRepository,
    val resourceProvider: ResourceProvider,
    val analytics: AnalyticsLogger,
) : ViewModel() {

    /**
     * This is read from the preference helper once, when the view model is built, so it does not
     * follow later preference changes unless it is reassigned.
     */
    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    val status = mutableStateOf(Status.DEFAULT)
    val isLoading = SingleLiveEvent<Boolean>().also { it.postValue(false) }
    /**
     * This must be set before RemoveValtaToInvite is triggered, because it becomes the request's
     * inviteId. An empty id matches no listed invite unless one has an empty id.
     */
    var selectedInviteId = ""
    val valtaToInvites = SnapshotStateList<ValtaToInvites>()

    fun onTriggerEvent(event: ValtaToEvent) {
        // Each event gets its own coroutine, so two triggers can run at the same time and their
        // status writes can interleave.
        viewModelScope.launch {
            when (event) {
                ValtaToEvent.GetValtaToInvites -> {
                    getBeachPassesInvites()
                }

                ValtaToEvent.RemoveValtaToInvite -> {
                    removeValtaToInvite()
                }

                // The create screen's events are handled by its own view model.
                else -> {}
            }
        }
    }

    private suspend fun getBeachPassesInvites() {
        // launchIn collects in viewModelScope and returns at once, so every GetValtaToInvites
        // event adds another collector that is cancelled when the view model is cleared.
        repository.getBeachPassesInvites().onEach {
            status.value = it.status
            if (it.status == Status.SUCCESS) {
                // The list is cleared only on SUCCESS, so loading or error emissions keep the rows
                // from the last good load.
                valtaToInvites.clear()
                val beachPasses: BeachPasses? = it.data
                beachPasses?.let {
                    it.invites?.forEach {
                        it.valtaToInvites.forEach { invite ->
                            valtaToInvites.add(invite)
                        }
                    }
                    // Sorting is skipped for zero or one invite, since there is nothing to
                    // reorder. The order then comes from compareValues applied to the two dates.
                    if (valtaToInvites.size > 1)
                        // compareValues puts null before non-null, so a null invite or date sorts
                        // first and the rest are in ascending date order.
                        valtaToInvites.sortWith { invites, different ->
                            compareValues(
                                invites?.date,
                                different?.date
                            )
                        }
                }
            }
        }.launchIn(viewModelScope)
    }

    private suspend fun removeValtaToInvite() {
        val requestModel =
            InviteRequestModel(
                inviteId = selectedInviteId
            )
        repository.removeValtaToInvite(requestModel).onEach {
            status.value = it.status
            if (it.status == Status.SUCCESS) {
                // The name is fully qualified because the Status imported from utils has the same
                // simple name.
                val apiStatus: com.garnolio.fenrilin.domain.common.Status? = it.data
                apiStatus?.let {
                    // A SUCCESS status with any other message leaves the list unchanged.
                    if (StringUtils.equals(it.message, "success", false)) {
                        // selectedInviteId is read again when the response arrives, and only the
                        // first invite with that id is removed.
                        val invite = valtaToInvites.find {
                            it?.id == selectedInviteId
                        }
                        invite?.let {
                            valtaToInvites.remove(it)
                        }
                    }
                }
            }
        }.launchIn(viewModelScope)
    }
}
