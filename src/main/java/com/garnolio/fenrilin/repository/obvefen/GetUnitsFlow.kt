/*
 * Loads the units for a service code and emits them to the collector as Resource states, mapped
 * through the shared mapper. When offline it returns early with a no-connection Error. Otherwise
 * it emits Loading, then, depending on the outcome, Success, a retried stream from the
 * repository's getUnits, Failed, or a localized Error.
 */
package com.garnolio.fenrilin.repository.obvefen

import app.tapmeetmapping.ObveFenMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import com.garnolio.fenrilin.domain.service.Units
import network.Resource
import com.garnolio.marsaBaghush.R
import java.io.IOException
import retrofit2.HttpException

suspend fun getUnitsFlow(
    collector: FlowCollector<Resource<Units>>,
    repository: ObveFenRepositoryImpl,
    serviceCode: String
) {
    if (!repository.dispatcher.isNetworkAvailable()) {
        collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
        return
    }

    try {
        // Loading precedes the request, so a collector receives it before any Success, Failed or
        // Error from this call.
        collector.emit(Resource.Loading())

        val response = repository.apiService.getUnits(serviceCode)

        val result = ObveFenMapper.toUnits(response)

        collector.emit(Resource.Success(result))

    } catch (e: HttpException) {
        val pair = repository.errorHandler.handleApiErrors(e)

        // The error handler asks for a retry
        if (pair.first) {
            // Re-invokes the repository with the same code and forwards its states to this collector.
            collector.emitAll(repository.getUnits(serviceCode) as Flow<Resource<Units>>)
            return
        }
        e.printStackTrace()
        collector.emit(Resource.Failed(pair.second))
    } catch (e: IOException) {
        e.printStackTrace()
        collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
    } catch (e: Exception) {
        collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
    }

}
