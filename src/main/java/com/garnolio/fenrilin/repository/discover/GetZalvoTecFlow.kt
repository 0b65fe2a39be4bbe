/*
 * Fetches a filtered ZalvoTec listing and reports it as a stream of Resource values. An offline
 * check comes first. Otherwise Loading is emitted, then Success mapped by dataSource.toZalvoTec,
 * or a failure. HttpException goes to handleApiError: when its pair's first flag is true, the
 * collector instead receives everything from a fresh repository.getZalvoTec call with the same
 * filters.
 */
package com.garnolio.fenrilin.repository.discover

import com.garnolio.fenrilin.domain.discover.ZalvoTec
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import network.Resource
import retrofit2.HttpException

internal suspend fun FlowCollector<Resource<ZalvoTec>>.getZalvoTecFlow(
    repository: DiscoverRepositoryImpl,
    region: String,
    category: String,
    keyword: String,
    sortOrder: String
) {

    if (!repository.dispatcher.isConnected()) {
        emit(Resource.Error(message = repository.resourceProvider.getString(R.string.no_internet_connection)))
        return
    }

    try {
        emit(Resource.Loading())
        // The four filters go to the API in this order, and the retry branch forwards them to
        // repository.getZalvoTec in the same order.
        val response = repository.apiService.getZalvoTec(
            region,
            category,
            keyword,
            sortOrder
        )
        emit(Resource.Success(data = repository.dataSource.toZalvoTec(response)))
    } catch (e: HttpException) {
        val pair = repository.handleApiError.handleApiErrors(e)
        // Retry the request when the error handler asks for it
        if (pair.first) return emitAll(repository.getZalvoTec(
            region,
            category,
            keyword,
            sortOrder
        ) as Flow<Resource<ZalvoTec>>)
        // This point is reached only when the handler declines a retry, so pair.second supplies
        // the Failed message.
        e.printStackTrace()
        emit(Resource.Failed(message = pair.second))
    } catch (e: IOException) {
        e.printStackTrace()
        emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
    } catch (ex: Exception) {
        // Unexpected exceptions, including mapping errors in toZalvoTec, become a generic Error
        // and are not printed.
        emit(Resource.Error(message = repository.resourceProvider.getString(R.string.generic_error)))
    }
}
