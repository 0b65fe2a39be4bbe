/*
 * Sends a rating request to the API and reports the outcome as Resource states emitted into the
 * calling flow collector. Connectivity is checked before anything else; then Loading, the
 * addRateForService call, mapping through ResponseMapper.mapStatus, and Success follow in that
 * order. An HTTP error is passed to the repository's errorHandler, whose result decides between
 * re-running the repository's rateService flow and emitting Failed.
 */
package com.garnolio.fenrilin.repository.services

import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import network.Resource
import retrofit2.HttpException

internal suspend fun FlowCollector<Resource<Status>>.rateService(
    repository: ServicesRepositoryImpl,
    request: PostActionRequestModel
) {
    if (!repository.networkManager.isConnected()) {
        emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
        return
    }

    try {
        // Emit loading state
        emit(Resource.Loading())

        val response = repository.apiService.addRateForService(request)

        // Convert response to domain model
        val status = mapper2.ResponseMapper.mapStatus(response)

        // Emit success response
        emit(Resource.Success(status))

    } catch (exception: HttpException) {
        val errorResult = repository.errorHandler.handleApiErrors(exception)
        if (errorResult.first) {
            // Retry
            emitAll(repository.rateService(request) as Flow<Resource<Status>>)
            return
        }
        exception.printStackTrace()
        // This runs when no retry is made, so every HTTP error that is not retried ends in Failed.
        emit(Resource.Failed(errorResult.second))
    } catch (exception: IOException) {
        // HttpException is handled by the branch above, so only I/O failures such as connection or
        // read errors reach here and end as the network_error message.
        exception.printStackTrace()
        emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
    } catch (exception: Exception) {
        // Anything else thrown inside the try, including from mapping or emitting, ends as a
        // generic Error and, unlike the branches above, is not logged.
        emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
    }
}
