/*
 * Sends a unit location to the API and reports each stage of the call to a flow collector as
 * Resource states. Offline, invoke emits only an Error. Online, it emits Loading, then Success
 * holding the mapped Status. HTTP errors go through the repository's error handler and become
 * Failed unless it asks for a retry. I/O and other exceptions become localized Error messages.
 */
package com.garnolio.fenrilin.repository.services

import com.garnolio.fenrilin.domain.common.Status
import network.Resource
import com.garnolio.fenrilin.network.request.services.LocationRequestModel
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import retrofit2.HttpException
import java.io.IOException

internal class SetUnitLocationFlow(
    private val repository: ServicesRepositoryImpl,
    private val locationRequest: LocationRequestModel
) {
    suspend operator fun invoke( collector: FlowCollector<Resource<Status>>) {
        if (!repository.networkManager.isConnected()) {
            collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
            return
        }

        try {
            collector.emit(Resource.Loading())
            val response = repository.apiService.setUnitLocation(locationRequest)
            collector.emit(Resource.Success(mapper2.ResponseMapper.mapStatus(response)))
        } catch (e: HttpException) {
            val apiError = repository.errorHandler.handleApiErrors(e)
            // Retry the request when the error handler asks for it (e.g. after a token refresh)
            if (apiError.first) {
                collector.emitAll(repository.setUnitLocation(locationRequest) as Flow<Resource<Status>>)
                // Without this return, the code would go on to print the trace and emit Failed
                // after the retried flow's states.
                return
            }
            e.printStackTrace()
            collector.emit(Resource.Failed(apiError.second))
        } catch (e: IOException) {
            e.printStackTrace()
            collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
        } catch (e: Exception) {
            collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
        }
    }
}
