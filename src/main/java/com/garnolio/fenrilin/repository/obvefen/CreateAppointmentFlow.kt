/*
 * Creates an appointment on the server and reports progress to the given collector as Resource
 * states. When no network is available it emits only an Error; otherwise it emits Loading, then
 * either Success with the mapped appointment or one failure state. HTTP errors become Failed
 * through the repository's error handler, and other exceptions become localized Error messages.
 */
package com.garnolio.fenrilin.repository.obvefen

import app.tapmeetmapping.ObveFenMapper
import kotlinx.coroutines.flow.FlowCollector
import com.garnolio.fenrilin.domain.obvefen.AppointmentDataItem
import network.Resource
import com.garnolio.fenrilin.network.request.obvefen.CreateAppointmentRequest
import com.garnolio.marsaBaghush.R
import java.io.IOException
import retrofit2.HttpException

suspend fun createAppointmentFlow(
    collector: FlowCollector<Resource<AppointmentDataItem>>,
    repository: ObveFenRepositoryImpl,
    reqBody: CreateAppointmentRequest
) {
    // The connectivity check runs before Loading, so an offline caller sees a single Error and no
    // request is sent.
    if (!repository.dispatcher.isNetworkAvailable()) {
        collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
        return
    }

    try {
        collector.emit(Resource.Loading())

        val response = repository.apiService.createAppointment(reqBody)

        val result = ObveFenMapper.toAppointment(response)

        collector.emit(Resource.Success(result))
    } catch (e: HttpException) {
        val pair = repository.errorHandler.handleApiErrors(e)

        collector.emit(Resource.Failed(pair.second))
    } catch (e: IOException) {
        collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
    } catch (e: Exception) {
        collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
    }

}
