/*
 * Submits a booking and mirrors every emission of the repository flow into the view model: the
 * resource goes into appointmentResponse, its status into the shared status, and, for a Success
 * with non-null data, the item into appointment.
 */
package com.garnolio.fenrilin.presentation.ui.obvefen.confirmation

import com.garnolio.fenrilin.network.request.obvefen.CreateAppointmentRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import network.Resource

suspend fun CoroutineScope.createAppointmentAndHandleResponse(
    model: ConfirmationViewModel,
    request: CreateAppointmentRequest
) {
    model.repository.createAppointment(request).onEach {
        model.appointmentResponse.value = it
        model.status.value = it.status
        when (it) {
            is Resource.Success -> {
                val appointmentDataItem = it.data
                appointmentDataItem?.let {
                    model.appointment.value = it
                }

            }

            else -> {
            }
        }
    }.launchIn(this)

}
