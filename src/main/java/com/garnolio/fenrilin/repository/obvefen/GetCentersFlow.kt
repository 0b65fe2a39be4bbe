/*
 * Fetches the centers for a city, maps them with the shared mapper and reports Loading, then
 * Success or an error state, to the collector; no request is made while offline. An HTTP error
 * that asks for a retry hands the collector over to the repository's getCenters flow for the same
 * city. Otherwise the stack trace is logged and Failed is emitted.
 */
package com.garnolio.fenrilin.repository.obvefen

import app.tapmeetmapping.ObveFenMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import com.garnolio.fenrilin.domain.obvefen.Centers
import network.Resource
import com.garnolio.marsaBaghush.R
import java.io.IOException
import retrofit2.HttpException

suspend fun getCentersFlow(
    collector: FlowCollector<Resource<Centers>>,
    repository: ObveFenRepositoryImpl,
    city: String
) {
    if (!repository.dispatcher.isNetworkAvailable()) {
        collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
        return
    }

    try {
        collector.emit(Resource.Loading())

        val response = repository.apiService.getCenters(city)

        val result = ObveFenMapper.toCenters(response)

        collector.emit(Resource.Success(result))

    } catch (e: HttpException) {
        // The pair is used as a retry flag plus a failure payload: its first element picks the
        // branch and its second becomes the Failed content.
        val pair = repository.errorHandler.handleApiErrors(e)

        // The error handler asks for a retry
        if (pair.first) {
            // The retried call is collected into this collector in place of Failed.
            collector.emitAll(repository.getCenters(city) as Flow<Resource<Centers>>)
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
