/*
 * Emits the result of adding a tenant into a flow collector: an Error when offline, otherwise
 * Loading followed by a Success mapped from the API response, a Failed, or an Error. HTTP errors
 * go to the repository's error handler, which can ask for a retry, in which case the repository's
 * addTenant flow is emitted in place of a result.
 */
package com.garnolio.fenrilin.repository.management

import app.mapper3.ResponseMapper
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.network.request.management.InviteRequestModel
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import network.Resource
import retrofit2.HttpException

suspend fun FlowCollector<Resource<Status>>.emitAddTenant(repository: ManagementRepositoryImpl, inviteRequest: InviteRequestModel) {
    if (repository.contextProvider.isNetworkAvailable().not()) {
        emit(
            Resource.Error(
                repository.resourceProvider.getString(
                    R.string.no_internet_connection
                )
            )
        )
        // Returning here means no Loading is emitted while offline.
        return
    }

    try {
        emit(Resource.Loading())
        val response = repository.apiService.addTenant(inviteRequest)
        emit(Resource.Success(ResponseMapper.toStatus(response)))
    } catch (httpException: HttpException) {
        // The second value of the pair is passed to Failed when the retry branch does not run.
        val error = repository.handleApiError.handleApiErrors(httpException)
        // Retry the request when the error handler asks for it
        if (error.first) {
            emitAll(repository.addTenant(inviteRequest))
            // The return keeps Failed from following the retried request's own emissions.
            return
        }
        httpException.printStackTrace()
        emit(
            Resource.Failed(error.second, 2)
        )
    } catch (ioException: IOException) {
        ioException.printStackTrace()
        emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
    } catch (exception: Exception) {
        // Any exception other than HttpException or IOException reaches this branch.
        emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
    }
}
