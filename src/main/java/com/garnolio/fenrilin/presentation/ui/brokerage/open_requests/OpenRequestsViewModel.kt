/*
 * Holds the state for a screen of open rent requests. On creation it collects the repository's
 * open-requests flow in viewModelScope and copies each emission's status into status. On success
 * it replaces openRequests with the response list, sorted by creationDate. The language and
 * support number are read from preferences once, at construction.
 */
package com.garnolio.fenrilin.presentation.ui.brokerage.open_requests

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import com.garnolio.fenrilin.domain.brokerage.RentOpenRequestItem
import com.garnolio.fenrilin.domain.brokerage.RentOpenRequests
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import repository.ContactRepository
import com.garnolio.fenrilin.utils.Status
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

class OpenRequestsViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    savedStateHandle: SavedStateHandle,
    val resourceProvider: ResourceProvider,
    private val repository: ContactRepository
) : ViewModel() {


    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)

    val status: MutableState<Status> = mutableStateOf(Status.DEFAULT)
    val dialogState = mutableStateOf(Pair(false, ""))

    val openRequests = mutableStateListOf<RentOpenRequestItem>()

    val brokerageSupportNumber = preferenceHelper.getBrokerageSupportNumber()


    init {
        // getBeachPassesInvites only attaches the collector through launchIn, so this coroutine
        // ends at once while collection keeps running in viewModelScope.
        viewModelScope.launch {
            getBeachPassesInvites()
        }
    }


    private suspend fun getBeachPassesInvites() {
        repository.getOpenRequests().onEach {
            status.value = it.status
            // The list is cleared only on SUCCESS, so loading or error emissions leave the
            // previous items visible.
            if (it.status == Status.SUCCESS) {
                openRequests.clear()
                // If the response or its data is null, the list stays empty after the clear.
                val response = (it.data as RentOpenRequests?)
                response?.data?.let {
                    // Sort the requests by creation date in ascending order
                    it.sortBy { it.creationDate }
                    // sortBy reorders the response's own list in place before its items are
                    // copied.
                    it.forEach {
                        openRequests.add(it)
                    }
                }
            }
        }.launchIn(viewModelScope)
    }

}
