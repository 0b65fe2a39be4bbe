/*
 * Runs one add-favorite request and reports it as a stream of Resource values. The connectivity
 * check comes first. After that, Loading is followed by either Success, built with
 * dataSource.toStatus from the API model, or by one of the failure branches. On an HttpException,
 * handleApiError returns a pair: its first flag decides whether to re-collect
 * repository.addZalvoTecFavorite, and its second becomes the Failed message.
 */
package com.garnolio.fenrilin.repository.discover

import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.network.request.discover.ZalvoTecFavoriteRequestModel
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import network.Resource
import retrofit2.HttpException

internal suspend fun FlowCollector<Resource<Status>>.addZalvoTecFavoriteFlow(
    repository: DiscoverRepositoryImpl,
    request: ZalvoTecFavoriteRequestModel,
) {

    // When offline, the collector gets a single Error with no Loading, and apiService is never
    // called.
    if (!repository.dispatcher.isConnected()) {
        emit(Resource.Error(message = repository.resourceProvider.getString(R.string.no_internet_connection)))
        return
    }

    try {
        emit(Resource.Loading())
        val model = repository.apiService.addZalvoTecFavorite(request)
        emit(Resource.Success(data = repository.dataSource.toStatus(model)))
    } catch (e: HttpException) {
        // The Failed message comes from the handler; a retried request's results replace it.
        val pair = repository.handleApiError.handleApiErrors(e)
        // Retry the request when the error handler asks for it
        if (pair.first) return emitAll(repository.addZalvoTecFavorite(request) as Flow<Resource<Status>>)
        e.printStackTrace()
        emit(Resource.Failed(message = pair.second))
    } catch (e: IOException) {
        e.printStackTrace()
        emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
    } catch (ex: Exception) {
        // Any other exception ends as a generic Error, with no stack trace printed. This includes
        // a failure inside toStatus after Loading was emitted.
        emit(Resource.Error(message = repository.resourceProvider.getString(R.string.generic_error)))
    }
}
