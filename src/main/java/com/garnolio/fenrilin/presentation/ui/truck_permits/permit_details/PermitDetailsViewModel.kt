/*
 * Loads and cancels one truck permit for a details screen. On creation it reads navigation
 * arguments from the SavedStateHandle, picks the permit id, and requests the details at once. When
 * the screen is opened from a notification, the notification's item id replaces that permit id.
 * Each event starts a coroutine that collects a repository flow, copies every emission's status
 * into Compose state, and sends success data or error text to observable fields.
 */
package com.garnolio.fenrilin.presentation.ui.truck_permits.permit_details

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.util.SingleLiveEvent

import com.garnolio.fenrilin.domain.service.Unit
import com.garnolio.fenrilin.domain.truck_permit.NordaVanData
import com.garnolio.fenrilin.manager.local.CommunitySettings
import com.garnolio.fenrilin.manager.local.FinancialBlockSettings
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.utils.Status

import dagger.hilt.android.lifecycle.HiltViewModel

import events.NordaVanEvent

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import repository.PermitRepository

import javax.inject.Inject

@HiltViewModel
class PermitDetailsViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    val resourceProvider: ResourceProvider,
    communitySettings: CommunitySettings,
    settings: FinancialBlockSettings,
    private val repository: PermitRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    val status = mutableStateOf(Status.DEFAULT)
    /**
     * The id defaults to an empty string when the key is absent; writes to this LiveData also go
     * back into the saved state.
     */
    private val permitDetailsId = savedStateHandle.getLiveData("truck_permit_details", "")

    private val selectedUnit = savedStateHandle.get<Any?>("selected_unit") as Unit?
    val args = savedStateHandle.getLiveData("args", 0)
    private val isFromNotification = savedStateHandle.get<Any?>("is_form_notification") as Boolean?
    private val notificationItemId  = savedStateHandle.get<Any?>("item_id") as String?
    val permitSelectedID =  mutableStateOf("-1")

    val permitsData: MutableState<NordaVanData> = mutableStateOf(NordaVanData())
    val errorMessage = SingleLiveEvent<String>()
    val isLoading = mutableStateOf(false)
    val isCancelled = mutableStateOf(false)
    val showCancelDialog = mutableStateOf(false)


    init {
        // Opened from a notification: show the notified item
        if (isFromNotification == true){
            // A missing item id turns into the text "null" through toString(), and that text
            // becomes the permit id.
            permitDetailsId.value = notificationItemId.toString()
            permitSelectedID.value = "0"
        }else
            permitSelectedID.value = "-1"

        // This runs after the id is chosen, so the first request uses the notification id when
        // there is one.
        onTriggerEvent(NordaVanEvent.GetPermitDetails)
    }

    fun onTriggerEvent(nordaVanEvents: NordaVanEvent) {
        // Every event gets its own coroutine, so repeated events can run at the same time;
        // unlisted events do nothing.
        viewModelScope.launch {
            when(nordaVanEvents) {
                NordaVanEvent.GetPermitDetails -> getPermitDetails()
                NordaVanEvent.CancelTicket -> cancelTicket()
                else -> {}
            }
        }
    }

    private suspend fun cancelTicket() {
        permitDetailsId.value?.let { permitID ->
            repository.onDeletePermit(permitID).onEach {
                status.value = it.status
                when (it.status) {
                    // The status is set before this flag, so observers see both values after a
                    // success.
                    Status.SUCCESS -> isCancelled.value = true
                    Status.ERROR -> errorMessage.value = it.message.toString()
                    Status.FAILED -> errorMessage.value = it.message.toString()
                    else -> {}
                }
            }.launchIn(viewModelScope)
        }
    }

    private suspend fun getPermitDetails() {
        permitDetailsId.value?.let { permitID ->
            repository.getPermitDetails(permitID).onEach {
                status.value = it.status
                when (it.status) {
                    // The permit sits two levels down; if either level is null, the previously
                    // shown data stays.
                    Status.SUCCESS -> it.data?.let { details ->
                        details.data?.let {
                            permitsData.value = it
                        }
                    }
                    // A null message is shown as the text "null".
                    Status.ERROR -> errorMessage.value = it.message.toString()
                    Status.FAILED -> errorMessage.value = it.message.toString()
                    else -> {}
                }
            }.launchIn(viewModelScope)
        }
    }
}
