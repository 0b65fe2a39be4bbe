/*
 * Holds the state of a reservation details form and sends the reservation. On creation it fills
 * the name, email and mobile fields from stored preferences and reads the optional "args" and
 * "url" values from the saved state. A Reserve event collects the repository's reservation flow in
 * viewModelScope. Each emission's status is copied into state, and its success or error result is
 * turned into the message and the reservation flags. Any other error is posted once through
 * errorEvent.
 */
package com.garnolio.fenrilin.presentation.ui.reservations.info_details

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.reservation.PostReservationRequestBody
import com.garnolio.fenrilin.network.request.reservation.PostReservationRequestModel
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import event.InfoDetailsEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.reservation.ReservationApi
import app.util.SingleLiveEvent

class InfoDetailsViewModel @Inject constructor(
    val resourceProvider: ResourceProvider,
    savedStateHandle: SavedStateHandle,
    preferenceHelper: PreferenceHelper,
    private val repository: ReservationApi
) : ViewModel() {

    val language = mutableStateOf(preferenceHelper.selectedLanguage)
    val status = mutableStateOf(Status.DEFAULT)
    val userName = mutableStateOf("")
    val userEmail = mutableStateOf("")
    val userMobileNumber = mutableStateOf("")
    val isReserved = mutableStateOf(false)
    val message = mutableStateOf("")
    val isSlotReserved = mutableStateOf(false)

    val errorEvent = SingleLiveEvent<String>()

    val reservationArgs: PostReservationRequestModel? = savedStateHandle.get("args")
    val url: String? = savedStateHandle.get("url")

    val note = mutableStateOf("")
    val comment = mutableStateOf("")
    val reference = mutableStateOf("")


    init {
        userName.value = preferenceHelper.userName
        userEmail.value = preferenceHelper.userEmail
        // A missing mobile number becomes an empty string, so this field's state always holds a
        // string.
        userMobileNumber.value = preferenceHelper.userMobileNumber ?: ""
    }

    fun onTriggerEvent(event: InfoDetailsEvent, body: PostReservationRequestBody) {
        viewModelScope.launch {
            when (event) {
                InfoDetailsEvent.Reserve -> {
                    onReserve(body)
                }

                else -> {}
            }
        }
    }

    private suspend fun onReserve(body: PostReservationRequestBody) {
        // Status is written before the branch for every emission, so the UI sees intermediate
        // states even when no other field changes.
        repository.postReservation(body).onEach {
            status.value = it.status

            when (it.status) {
                Status.SUCCESS -> {
                    // A SUCCESS emission confirms only when its data message equals "success";
                    // otherwise only status changes.
                    if (it.data?.message == "success") {
                        message.value = resourceProvider.getString(R.string.reservation_confirmed)
                        isReserved.value = true
                    }
                }

                // Only ERROR emissions have their message inspected here.
                Status.ERROR -> {
                    val msg = it.message
                    when (msg) {
                        "max_reservationDay" -> {
                            message.value =
                                resourceProvider.getString(R.string.reservation_slot_reserved)
                            isReserved.value = true
                            isSlotReserved.value = true
                        }

                        else -> {
                            // A null message reaches observers as the text "null" through
                            // toString.
                            errorEvent.postValue(msg.toString())
                        }
                    }
                }

                else -> {}
            }

        }.launchIn(viewModelScope)
    }
}
