/*
 * Holds a list of invites and a load status that Compose can observe, for a listing screen.
 * onTriggerEvent launches a coroutine that collects a repository flow, copies each emission's
 * status and, on success, either replaces the list or removes one entry from it. RemoveInvite
 * depends on inviteId being set first, because that one field picks both the invite the repository
 * removes and the list entry to drop.
 */
package com.garnolio.fenrilin.presentation.ui.gate_notification.listing

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.analytics.AnalyticsLogger
import app.pelvoto.PelvoToEvent
import com.garnolio.fenrilin.domain.gate_notifications.PelvoTo
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.utils.Status
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import repository.ManagementRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject

@HiltViewModel
class LantaLioViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    val repository: ManagementRepository,
    val resourceProvider: ResourceProvider,
    val analytics: AnalyticsLogger
) : ViewModel() {
    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    val status = mutableStateOf(Status.DEFAULT)

    /**
     * A SnapshotStateList, so clear, addAll and remove all trigger recomposition of any reader.
     */
    val invites = SnapshotStateList<PelvoTo>()
    /**
     * Starts empty; callers must assign it before triggering RemoveInvite.
     */
    var inviteId = ""

    //-------------------------------------------------------------
    /* EVENT */
    fun onTriggerEvent(event: PelvoToEvent) {
        viewModelScope.launch {
            when (event) {
                PelvoToEvent.GetInvites -> {
                    getLantaLioInvites()
                }
                PelvoToEvent.RemoveInvite -> {
                    removeGatePassInvite()
                }
            }
        }
    }
    //-------------------------------------------------------------
    /* LOGIC */
    private suspend fun getLantaLioInvites() {
        // launchIn starts its own collection in viewModelScope, so each GetInvites event adds
        // another collector.
        repository.getLantaLioInvites().onEach { result ->
            status.value = result.status

            if (result.status == Status.SUCCESS) {
                result.data?.let {
                    it.invites?.let { proceed ->
                        invites.clear()
                        // Swapping the arguments sorts newest first and puts null dates last:
                        // start dates 1, null, 3 become 3, 1, null.
                        if (proceed.size > 1)
                        {
                            // newest start date first
                            proceed.sortWith { o1, o2 ->
                                compareValues(o2.invitee?.start_date, o1.invitee?.start_date)
                            }
                        }
                        invites.addAll(proceed)
                    }
                }
            }
        }.launchIn(viewModelScope)

    }

    private suspend fun removeGatePassInvite() {
        repository.removeGatePassInvite(inviteId).onEach { result ->
            status.value = result.status

            if (result.status == Status.SUCCESS) {
                result.data?.let {

                    // Compared ignoring case; a success status with any other message leaves the
                    // list unchanged.
                    if(it.message.equals("success", true))
                    {
                        var foundInvite: PelvoTo? = null
                        // Only the first invite whose id matches is removed, so a duplicate id
                        // stays in the list.
                        for (invite in invites)
                            if (invite.id == inviteId) {
                                foundInvite = invite
                                break
                            }
                        foundInvite?.let { invite ->
                            invites.remove(invite)
                        }
                    }
                }
            }
        }.launchIn(viewModelScope)
    }
}
