/*
 * Removes a gate pass invite and reports progress into a collector of Resource<Status>. The order
 * is an offline check, then Loading, the API call, mapping through ResponseMapper and Success.
 * HTTP errors go to the repository's error handler, which either hands control back to the
 * repository's own flow for the same invite or gives a message for Failed.
 */
package com.garnolio.fenrilin.repository.management

import app.mapper3.ResponseMapper
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.network.response.common.StatusResponseModel
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import network.Resource
import retrofit2.HttpException
import java.io.IOException

suspend fun FlowCollector<Resource<Status>>.emitRemoveGatePassInvite(
    repository: ManagementRepositoryImpl,
    inviteId: String
) {
    // When offline, only a single Error is emitted and Loading never appears.
    if (!repository.contextProvider.isNetworkAvailable()) {
        emit(Resource.Error((repository.resourceProvider.getString(R.string.no_internet_connection))))
        return
    }

    try {
        emit(Resource.Loading())

        val response: StatusResponseModel = repository.apiService.removeGatePassInvite(inviteId)

        val status =
            ResponseMapper.toStatus(response)
        emit(Resource.Success(status))
    } catch (e: HttpException) {
        val (isAuthenticationError, errorMessage) = repository.handleApiError.handleApiErrors(e)

        // Run the request again when the error handler asks for it
        if (isAuthenticationError) {
            // emitAll forwards each value of that flow into this collector, and returning skips
            // the stack trace and Failed below.
            return emitAll(repository.removeGatePassInvite(inviteId))
        }

        e.printStackTrace()
        emit(Resource.Failed(errorMessage))
    } catch (e: IOException) {
        e.printStackTrace()
        // I/O failures get a fixed localized message rather than the handler's text.
        emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
    } catch (e: Exception) {
        emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
    }
}
