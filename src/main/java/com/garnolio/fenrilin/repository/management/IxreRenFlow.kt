/*
 * Sends the ixreRen request and reports its progress to the collecting flow as Resource states:
 * Loading, then Success with the mapped Status. HTTP errors pass through the repository's error
 * handler, which either re-runs the request via repository.ixreRen or supplies a message emitted
 * as Failed with code 2. IO and other exceptions become localized Error texts, and no connection
 * gives only the no-connection Error.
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

/**
 * Same state sequence as addCommunityFlow, but it calls the partner endpoint ixreRen.
 */
internal suspend fun FlowCollector<Resource<Status>>.ixreRenFlow(
    repository: ManagementRepositoryImpl,
    request: SignUpRequestModel
) {
    if (repository.contextProvider.isConnected())
        try {
            emit(Resource.Loading())
            // If this call or the mapping below throws, Success is never emitted, and the catch
            // blocks decide what follows Loading.
            val response = repository.apiService.ixreRen(request)
            emit(Resource.Success(ResponseMapper.toStatus(response)))
        } catch (exception: HttpException) {
            // All flags keep their default values.
            val error = repository.handleApiError.handleApiErrors(exception)
            // When error.first holds, the retried request's results replace Failed.
            if (error.first) return emitAll(repository.ixreRen(request))
            emit(Resource.Failed(error.second, 2))
        } catch (exception: IOException) {
            // Only this branch logs the stack trace; the user still gets just the localized
            // network-error text.
            exception.printStackTrace()
            emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
        } catch (exception: Exception) {
            emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
        }
    else
        emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
}
