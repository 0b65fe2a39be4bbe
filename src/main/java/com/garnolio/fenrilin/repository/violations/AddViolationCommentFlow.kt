package com.garnolio.fenrilin.repository.violations

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel
import com.garnolio.marsaBaghush.R
import network.Resource
import retrofit2.HttpException

/**
 * Emits Loading, then Success with the server's message, or a single failure state for the
 * add-comment request.
 */
internal suspend fun FlowCollector<Resource<Status>>.emitAddViolationComment(
    repository: ViolationsRepositoryImpl,
    request: PostActionRequestModel
) {
    // When offline, Error is emitted before Loading, so collectors see no Loading state.
    if (!repository.dispatcher.isConnected()) {
        emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
        return
    }

    try {
        emit(Resource.Loading())
        val result = repository.apiService.addViolationComment(request)
        emit(Resource.Success(Status(result.message)))
    } catch (e: HttpException) {
        val error = repository.errorHandler.handleApiErrors(e)
        // When the handler's first flag is set, the repository call is made again with the same
        // request, and its results are emitted in place of Failed.
        if (error.first) {
            return emitAll(repository.addViolationComment(request))
        }
        e.printStackTrace()
        emit(Resource.Failed(error.second))
    } catch (e: Exception) {
        emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
    }
}
