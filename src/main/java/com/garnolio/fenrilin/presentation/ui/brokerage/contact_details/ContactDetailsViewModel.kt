/*
 * Holds the state behind a brokerage contact-details screen and submits a new rent listing. The
 * form fields start from saved navigation state and from stored user preferences. onTriggerEvent
 * sends an AddNewRent destination with a non-null model to addNewRent. addNewRent collects the
 * repository flow in viewModelScope, copies each emission's status and opens the result dialog on
 * success or failure.
 */
package com.garnolio.fenrilin.presentation.ui.brokerage.contact_details

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.brokerage.AddRentUnitDetailsRequestModel
import com.garnolio.fenrilin.network.request.brokerage.AddUnitDetailsRequestModel
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import dagger.hilt.android.lifecycle.HiltViewModel
import app.ui.brokerage.BrokerageDestination
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import repository.ContactRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

@HiltViewModel
class ContactDetailsViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    savedStateHandle: SavedStateHandle,
    private val resourceProvider: ResourceProvider,
    private val repository: ContactRepository,
) : ViewModel() {


    /**
     * Falls back to an empty request model when no "rentUnit" entry was saved for this screen.
     */
    val rentUnit = mutableStateOf(
        savedStateHandle.get<AddRentUnitDetailsRequestModel>("rentUnit") ?: AddRentUnitDetailsRequestModel()
    )

    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    val status = mutableStateOf(Status.DEFAULT)
    val userName = mutableStateOf(preferenceHelper.userName)
    val userMobileNumber = mutableStateOf(preferenceHelper.userMobileNumber)
    val userEmail = mutableStateOf(preferenceHelper.userEmail)
    val comments = mutableStateOf("")
    val remarks = mutableStateOf("")


    // Dialog state: (shown, succeeded, message)
    val dialogState = mutableStateOf(Triple(false, false, ""))


    /**
     * Returns as soon as launchIn starts collecting, so callers do not wait for the request;
     * results arrive later through status and dialogState.
     */
    suspend fun addNewRent(model: AddUnitDetailsRequestModel) {
        repository.addNewRent(model).onEach {
            status.value = it.status

            if (it.status == Status.SUCCESS) {
                dialogState.value = Triple(true, true, resourceProvider.getString(R.string.brokerage_success_dialog))
            } else if (it.status == Status.FAILED || it.status == Status.ERROR) {
                // Any other status only updates status and leaves the dialog unchanged.
                dialogState.value = Triple(true, false, it.message.toString())
            }

        }.launchIn(viewModelScope)
    }

    fun onTriggerEvent(
        destination: BrokerageDestination,
        model: AddUnitDetailsRequestModel?,
    ) {
        viewModelScope.launch {
            // Any other destination, or a null model, does nothing.
            if (destination == BrokerageDestination.AddNewRent.INSTANCE) model?.let { addNewRent(it) }
        }
    }
}
