/*
 * Sends a primary owner registration request and streams its outcome to a flow collector: Loading,
 * then Success holding the Status mapped from the response, or one of several error values.
 * Network checks, the API call, string resources and HTTP error parsing all come from the
 * repository. A token error is answered by re-collecting the repository's flow for the same
 * request.
 */
package com.garnolio.fenrilin.repository.authentication

import app.mapper.ResponseMapper
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel
import com.garnolio.marsaBaghush.R
import java.io.IOException
import network.Resource
import retrofit2.HttpException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll

suspend fun sendOwnerRegisterRequest(
    collector: kotlinx.coroutines.flow.FlowCollector<Resource<Status>>,
    repository: AuthenticationRepositoryImpl,
    requestModel: SignUpRequestModel
) {
    if (!repository.dispatchers.isNetworkAvailable()) {
        collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
        return
    }
    try {
        collector.emit(Resource.Loading())
        val response = repository.apiService.registerPrimary(requestModel)
        val status = ResponseMapper.mapStatusFromResponse(response)
        collector.emit(Resource.Success(status))
    } catch (e: HttpException) {
        // handleApiErrors returns a pair: whether the failure is a token error, and the message to
        // show when it is not.
        val (isTokenError, errorMsg) = repository.handleApiError.handleApiErrors(e)
        if (isTokenError) {
            // The retried request's results go to the collector in place of the ErrorWithCode below.
            return collector.emitAll(repository.sendOwnerRegisterRequest(requestModel) as Flow<Resource<Status>>)
        }
        e.printStackTrace()
        collector.emit(Resource.ErrorWithCode(errorMsg, 2))
    } catch (e: IOException) {
        e.printStackTrace()
        collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
    } catch (e: Exception) {
        collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
    }
}
