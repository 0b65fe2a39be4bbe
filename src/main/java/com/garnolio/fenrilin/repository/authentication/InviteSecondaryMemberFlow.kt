/*
 * Emits the states of one invite-secondary-member request to the collector. When no network is
 * reported, it emits a single error. Otherwise it emits Loading, then either Success with the
 * status mapped from the API response or an error state. HTTP failures go through the repository's
 * API error handler. The handler either hands collection to a fresh repository flow for the same
 * request or supplies the value carried by Failed. IO failures and any other exception become
 * localized error messages.
 */
package com.garnolio.fenrilin.repository.authentication

import app.mapper.ResponseMapper
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.network.request.authentication.InviteSecondaryMemberRequestModel
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import network.Resource
import retrofit2.HttpException
import java.io.IOException

internal suspend fun FlowCollector<Resource<Status>>.InviteSecondaryMemberFlowJob(
    repository: AuthenticationRepositoryImpl,
    inviteSecondaryMemberRequest: InviteSecondaryMemberRequestModel
) {
    // The network check runs before Loading, so an offline caller sees only one Error and never a
    // Loading state.
    if (!repository.dispatchers.isNetworkAvailable()) {
        emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
    } else {
        try {
            emit(Resource.Loading())
            val response = repository.apiService.inviteSecondaryMember(inviteSecondaryMemberRequest)
            val status = ResponseMapper.mapStatusFromResponse(response)
            emit(Resource.Success(status))
        } catch (error: HttpException) {
            val retry = repository.handleApiError
                .handleApiErrors(error, true)
            // The error handler decides whether the request is sent again
            if (retry.first) {
                // The return ends this job once the replacement flow has been fully collected, so
                // nothing below it runs after a retry.
                return emitAll(repository.inviteSecondaryMember(inviteSecondaryMemberRequest) as Flow<Resource<Status>>)
            }
            error.printStackTrace()
            emit(Resource.Failed(retry.second, 2))
        } catch (error: IOException) {
            error.printStackTrace()
            emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
        } catch (error: Exception) {
            emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
        }
    }
}
