/*
 * Fetches the appointment list and emits it through the collector as Resource states, following
 * the same offline check, Loading, Success and exception-to-state mapping as the appointment
 * creation flow.
 */
package com.garnolio.fenrilin.repository.obvefen

import app.tapmeetmapping.ObveFenMapper
import kotlinx.coroutines.flow.FlowCollector
import com.garnolio.fenrilin.domain.obvefen.AppointmentDataItem
import network.Resource
import com.garnolio.marsaBaghush.R
import java.io.IOException
import retrofit2.HttpException

suspend fun getAppointmentsFlow(
    collector: FlowCollector<Resource<List<AppointmentDataItem>>>,
    repository: ObveFenRepositoryImpl,
    ) {
    if (!repository.dispatcher.isNetworkAvailable()) {
        collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
        return
    }

    try {
        collector.emit(Resource.Loading())

        val response = repository.apiService.getAppointments()

        val appointment = ObveFenMapper.toAppointmentList(response)

        collector.emit(Resource.Success(appointment))
    } catch (e: HttpException) {
        // Only the second element of the handler's pair is used here and its first element is
        // ignored, so an HTTP error always ends in Failed, with no retry.
        val pair = repository.errorHandler.handleApiErrors(e)

        collector.emit(Resource.Failed(pair.second))
    } catch (e: IOException) {
        collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
    } catch (e: Exception) {
        collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
    }

}
