/*
 * Loads the available times for one day of a given year and month, maps the response through the
 * repository's local source and emits Resource states to the collector. After the network check
 * and Loading, an HTTP error is passed to the error handler. Its pair decides between a retry that
 * forwards the repository's getAvailableTimes states with the same arguments and a Failed state
 * carrying the pair's second element.
 */
package com.garnolio.fenrilin.repository.obvefen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import com.garnolio.fenrilin.domain.obvefen.AvailableTimes
import network.Resource
import com.garnolio.marsaBaghush.R
import java.io.IOException
import retrofit2.HttpException

suspend fun getAvailableTimesFlow(
    collector: FlowCollector<Resource<AvailableTimes>>,
    repository: ObveFenRepositoryImpl,
    year: Int,
    month: Int,
    day: String
) {
    if (!repository.dispatcher.isNetworkAvailable()) {
        collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
        return
    }

    try {
        collector.emit(Resource.Loading())

        val response = repository.apiService.getAvailableTimes(year, month, day)

        val result = repository.localSource.toAvailableTimes(response)

        collector.emit(Resource.Success(result))

    } catch (e: HttpException) {
        val pair = repository.errorHandler.handleApiErrors(e)

        // The error handler asks for a retry
        if (pair.first) {
            // Triggers the repository again with the same arguments and forwards that call's
            // emissions as the outcome of this flow.
            collector.emitAll(repository.getAvailableTimes(year, month, day) as Flow<Resource<AvailableTimes>>)
            return
        }
        e.printStackTrace()
        collector.emit(Resource.Failed(pair.second))
    } catch (e: IOException) {
        // Unlike the generic branch below, I/O failures are logged before the network error
        // message is emitted.
        e.printStackTrace()
        collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
    } catch (e: Exception) {
        collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
    }

}
