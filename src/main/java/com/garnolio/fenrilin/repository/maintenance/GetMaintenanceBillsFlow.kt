/*
 * Turns a maintenance-bills request for one property unit into a stream of Resource states on the
 * caller's collector. It checks the network first; when that passes, it emits Loading, maps the
 * API response through the repository's data source, and emits Success. Each kind of failure ends
 * in a single Failed or Error value, except an HTTP error that the handler marks for retry, which
 * hands the collector to the repository's own bills flow.
 */
package com.garnolio.fenrilin.repository.maintenance

import com.garnolio.fenrilin.domain.maintenance.MaintenanceBills
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import network.Resource
import retrofit2.HttpException

suspend fun FlowCollector<Resource<MaintenanceBills>>.getMaintenanceBillsFlow(
    repository: MaintenanceRepositoryImpl,
    propertyId: String,
    unitId: String
) {
    // Without a connection only the no-internet Error is emitted, with no Loading before it.
    if (repository.dispatcher.isNetworkAvailable()) {
        try {
            emit(Resource.Loading())
            val response = repository.apiService.getMaintenanceBills(propertyId, unitId)
            val maintenanceBills = repository.dataSource.toMaintenanceBills(response)
            emit(Resource.Success(maintenanceBills))
        } catch (error: HttpException) {
            // The pair's second value is the message that Failed carries when no retry is asked
            // for.
            val errorData = repository.handleApiError.handleApiErrors(error)
            // Retry when the error handler asks for it
            if (errorData.first) {
                // The retried request's results go to this collector in place of Failed.
                return emitAll(repository.getMaintenanceBills(propertyId, unitId) as Flow<Resource<MaintenanceBills>>)
            }
            error.printStackTrace()
            emit(Resource.Failed(errorData.second))
        } catch (error: IOException) {
            error.printStackTrace()
            emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
        } catch (error: Exception) {
            emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
        }
    } else {
        emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
    }
}
