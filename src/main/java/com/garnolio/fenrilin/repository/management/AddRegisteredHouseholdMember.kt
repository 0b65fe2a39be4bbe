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

/**
 * Emits the outcome of adding a registered household member to the collector. When the network is
 * available, Loading always comes first, followed by exactly one Success, Failed or Error, or by
 * the emissions of a retried request.
 */
suspend fun FlowCollector<Resource<Status>>.emitAddRegisteredHouseholdMember(
    repository: ManagementRepositoryImpl,
    inviteRequest: InviteRequestModel
) {
    // With no network, a single Error is emitted and no Loading is sent, so collectors must not
    // wait for Loading before handling the result.
    if (repository.contextProvider.isNetworkAvailable().not()) {
        emit(
            Resource.Error(
                repository.resourceProvider.getString(
                    R.string.no_internet_connection
                )
            )
        )
        return
    }

    try {
        emit(Resource.Loading())
        val response = repository.apiService.addRegisteredHouseholdMember(inviteRequest)
        emit(Resource.Success(ResponseMapper.toStatus(response)))
    } catch (httpException: HttpException) {
        // The first value decides the retry branch below, and the second becomes the Failed
        // message.
        val error = repository.handleApiError.handleApiErrors(httpException)
        // Retry the request when the error handler asks for it
        if (error.first) {
            emitAll(repository.addRegisteredHouseholdMember(inviteRequest))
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
        emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
    }
}
