/*
 * Sends an owner registration request for the Brisavan variant and reports how it goes to a flow
 * collector as Resource values: Loading, then Success carrying the mapped Status, or an error. The
 * repository supplies the network check, the API call, string lookup and HTTP error handling. On a
 * token error, the collector instead gets everything from the repository's own flow for the same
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

suspend fun sendBrisavanOwnerRegisterRequest(
    collector: kotlinx.coroutines.flow.FlowCollector<Resource<Status>>,
    repository: AuthenticationRepositoryImpl,
    requestModel: SignUpRequestModel
) {
    // When offline, the collector gets only this Error and never a Loading, because Loading is
    // emitted inside the try below.
    if (!repository.dispatchers.isNetworkAvailable()) {
        collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
        return
    }
    try {
        collector.emit(Resource.Loading())
        val response = repository.apiService.registerBrisavanPrimary(requestModel)
        val status = ResponseMapper.mapStatusFromResponse(response)
        collector.emit(Resource.Success(status))
    } catch (e: HttpException) {
        val (isTokenError, errorMsg) = repository.handleApiError.handleApiErrors(e)
        if (isTokenError) {
            // The retried request's results go to the collector in place of the ErrorWithCode below.
            return collector.emitAll(repository.sendBrisavanOwnerRegisterRequest(requestModel) as Flow<Resource<Status>>)
        }
        e.printStackTrace()
        // Non-token HTTP failures carry the message from handleApiErrors with code 2, unlike the
        // other failure branches, which send plain Error values.
        collector.emit(Resource.ErrorWithCode(errorMsg, 2))
    } catch (e: IOException) {
        e.printStackTrace()
        collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
    } catch (e: Exception) {
        collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
    }
}
