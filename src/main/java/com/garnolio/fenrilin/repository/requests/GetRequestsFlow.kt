/*
 * Fetches the requests-and-permission status from the API and reports it to a collector as
 * Resource values. Offline gives an Error; otherwise Loading comes first, then Success, Failed or
 * Error. The repository supplies connectivity, API access, mapping, error handling and strings.
 * When its error handler's first value is true, the values come instead from the flow returned by
 * repository.getRequests().
 */
package com.garnolio.fenrilin.repository.requests

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import com.garnolio.fenrilin.domain.common.Status
import network.Resource
import com.garnolio.marsaBaghush.R
import java.io.IOException
import retrofit2.HttpException

class GetRequestsFlow(private val repository: RequestsRepositoryImpl) {
    suspend fun collect(collector: FlowCollector<Resource<Status>>) {
        // Checked before Loading, so an offline caller gets a single Error and never a Loading.
        if (!repository.networkManager.isConnected()) {
            collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
            return
        }
        try {
            collector.emit(Resource.Loading())
            val request = repository.apiService.getRequestsAndPermission()
            val status = repository.dataSource.mapStatus(request)
            collector.emit(Resource.Success(data = status))
        } catch (e: HttpException) {
            val handleApiErrors = repository.errorHandler.handleApiErrors(e)
            if (handleApiErrors.first) {
                // The return keeps Failed from following the delegated values.
                collector.emitAll(repository.getRequests() as Flow<Resource<Status>>)
                return
            }
            e.printStackTrace()
            collector.emit(Resource.Failed(error = handleApiErrors.second))
        } catch (e: IOException) {
            e.printStackTrace()
            collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
        } catch (e: Exception) {
            collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
        }
    }
}
