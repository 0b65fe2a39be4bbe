/*
 * Loads the units of the group named by groupId from the API, maps them through the repository's
 * data source and reports each step to a collector as Resource values. Offline gives one Error.
 * Otherwise Loading comes first, then Success with the mapped units, Failed, or an Error text from
 * the string resources. When the error handler's first value is true, every value of
 * repository.getUnits(groupId) is passed on after the Loading already sent.
 */
package com.garnolio.fenrilin.repository.requests

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import com.garnolio.fenrilin.domain.service.Units
import network.Resource
import com.garnolio.marsaBaghush.R
import java.io.IOException
import retrofit2.HttpException

class GetUnitsFlow(
    private val repository: RequestsRepositoryImpl,
    private val groupId: String
) {
    suspend fun collect(collector: FlowCollector<Resource<Units>>) {
        if (!repository.networkManager.isConnected()) {
            collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
            return
        }
        try {
            collector.emit(Resource.Loading())
            val request = repository.apiService.getUnits(groupId)
            val units = repository.dataSource.mapUnits(request)
            collector.emit(Resource.Success(data = units))
        } catch (e: HttpException) {
            // HTTP failures not retried become Failed with the second value from the error handler. Plain I/O
            // failures below become the network_error Error instead.
            val handleApiErrors = repository.errorHandler.handleApiErrors(e)
            if (handleApiErrors.first) {
                // The same groupId is passed on, and the return stops Failed from also being
                // emitted.
                collector.emitAll(repository.getUnits(groupId) as Flow<Resource<Units>>)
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
