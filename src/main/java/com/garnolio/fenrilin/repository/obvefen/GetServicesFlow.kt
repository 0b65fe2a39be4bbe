/*
 * Fetches the services offered by the center identified by centerId and emits Resource states to
 * the collector. After a connectivity check and a Loading state, the response goes through the
 * shared mapper to Success. HTTP errors either trigger a retry through the repository's
 * getServices flow or end in Failed, while I/O and other exceptions end in localized Error
 * messages.
 */
package com.garnolio.fenrilin.repository.obvefen

import app.tapmeetmapping.ObveFenMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import com.garnolio.fenrilin.domain.obvefen.ServiceObveFen
import network.Resource
import com.garnolio.marsaBaghush.R
import java.io.IOException
import retrofit2.HttpException

suspend fun getServicesFlow(
    collector: FlowCollector<Resource<ServiceObveFen>>,
    repository: ObveFenRepositoryImpl,
    centerId: Int
) {
    if (!repository.dispatcher.isNetworkAvailable()) {
        collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
        return
    }

    try {
        collector.emit(Resource.Loading())

        val response = repository.apiService.getServices(centerId)

        val result = ObveFenMapper.toServices(response)

        collector.emit(Resource.Success(result))

    } catch (e: HttpException) {
        val pair = repository.errorHandler.handleApiErrors(e)

        // The error handler asks for a retry
        if (pair.first) {
            // The retry's states are emitted in place of Failed.
            collector.emitAll(repository.getServices(centerId) as Flow<Resource<ServiceObveFen>>)
            return
        }
        // Stack trace is logged only when no retry is asked for.
        e.printStackTrace()
        collector.emit(Resource.Failed(pair.second))
    } catch (e: IOException) {
        e.printStackTrace()
        collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
    } catch (e: Exception) {
        // Catch order matters: HttpException and IOException are handled above, so this branch
        // sees only other exceptions, including mapping failures, and emits the generic message
        // without logging.
        collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
    }

}
