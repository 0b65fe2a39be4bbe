/*
 * Loads the days available for a given year and month, converting the response through the
 * repository's local source before emitting Success. It follows the offline-check, Loading and
 * result pattern, but an HTTP error can divert into a retry. When the error handler's pair has
 * true as its first element, the flow forwards every state from the repository's getAvailableDays
 * for the same year and month and stops, instead of emitting Failed.
 */
package com.garnolio.fenrilin.repository.obvefen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import com.garnolio.fenrilin.domain.obvefen.AvailableDays
import network.Resource
import com.garnolio.marsaBaghush.R
import java.io.IOException
import retrofit2.HttpException

suspend fun getAvailableDaysFlow(
    collector: FlowCollector<Resource<AvailableDays>>,
    repository: ObveFenRepositoryImpl,
    year: Int,
    month: Int
) {
    if (!repository.dispatcher.isNetworkAvailable()) {
        collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
        return
    }

    try {
        collector.emit(Resource.Loading())

        val response = repository.apiService.getAvailableDays(year, month)

        // Mapping runs inside the try, so a conversion exception falls through to the generic
        // Error branch.
        val result = repository.localSource.toAvailableDays(response)

        collector.emit(Resource.Success(result))

    } catch (e: HttpException) {
        val pair = repository.errorHandler.handleApiErrors(e)

        // The error handler asks for a retry
        if (pair.first) {
            // The repository call's result is emitted to the collector in place of Failed.
            collector.emitAll(repository.getAvailableDays(year, month) as Flow<Resource<AvailableDays>>)
            return
        }
        // Logged just before the Failed state.
        e.printStackTrace()
        collector.emit(Resource.Failed(pair.second))
    } catch (e: IOException) {
        e.printStackTrace()
        collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
    } catch (e: Exception) {
        collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
    }

}
