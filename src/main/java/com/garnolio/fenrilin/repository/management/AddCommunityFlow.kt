/*
 * Runs the add-community request as a sequence of Resource states sent to the collecting flow:
 * Loading, then Success with the Status mapped from the response, or Failed or Error when the call
 * throws. When offline it emits only the no-connection Error, with no Loading before it.
 */
package com.garnolio.fenrilin.repository.management

import app.mapper3.ResponseMapper
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import network.Resource
import retrofit2.HttpException

internal suspend fun FlowCollector<Resource<Status>>.addCommunityFlow(
    repository: ManagementRepositoryImpl,
    request: SignUpRequestModel
) {
    // Connectivity is checked once, before the request; a connection lost during the request ends
    // up in the IOException branch instead.
    if (repository.contextProvider.isConnected())
        try {
            emit(Resource.Loading())
            val response = repository.apiService.addCommunity(request)
            emit(Resource.Success(ResponseMapper.toStatus(response)))
        } catch (exception: HttpException) {
            // The sign-in, email and code lookup flags are all false; after a token refresh the
            // request is made again and its results replace Failed.
            val error = repository.handleApiError.handleApiErrors(exception, false, false, false)
            if (error.first) return emitAll(repository.addCommunity(request))
            emit(Resource.Failed(error.second, 2))
        } catch (exception: IOException) {
            exception.printStackTrace()
            emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
        } catch (exception: Exception) {
            // Retrofit's HttpException is not an IOException, so the first catch takes it; this
            // branch takes everything else, such as a failure inside ResponseMapper.toStatus.
            emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
        }
    else
        emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
}
