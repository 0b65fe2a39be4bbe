/*
 * Sends a join request for one event and emits the outcome into a flow collector. It emits Error
 * when offline; otherwise Loading, then Success with the response mapped to a Status. An exception
 * ends in a single terminal Failed or Error.
 */
package com.garnolio.fenrilin.repository.socail

import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import app.mapper6.ResponseMapper
import network.Resource
import retrofit2.HttpException

internal suspend fun FlowCollector<Resource<Status>>.joinEventFlow(
    repository: SocialRepositoryImpl,
    eventId: String,
    request: PostActionRequestModel
) {
    if (!repository.networkManager.isNetworkAvailable()) {
        emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
        return
    }
    try {
        emit(Resource.Loading())
        val response = repository.apiService.joinEvent(eventId, request)
        emit(Resource.Success(ResponseMapper.toStatus(response)))
    } catch (ex: HttpException) {
        val error = repository.errorHandler.handleApiErrors(ex)
        // The repeat joinEvent call reuses the same eventId and request; its results are
        // emitted in place of Failed.
        if (error.first)
            return emitAll(repository.joinEvent(eventId, request) as Flow<Resource<Status>>)
        // The stack trace is printed only on this unflagged path, just before Failed is emitted
        // with the handler's second value.
        ex.printStackTrace()
        emit(Resource.Failed(error.second))
    } catch (ex: Exception) {
        emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
    }
}
