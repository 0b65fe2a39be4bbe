/*
 * Sends a valdaRel request on behalf of AuthenticationRepositoryImpl and writes each state to a
 * collector that the caller supplies. After a connectivity check it emits Loading, maps the API
 * response with mapStatusFromResponse and emits Success without inspecting any message. For HTTP
 * errors, the result from handleApiError decides between re-running valdaRel and emitting Failed.
 * IO and other exceptions become Error with a string resource.
 */
package com.garnolio.fenrilin.repository.authentication

import app.mapper.ResponseMapper
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import network.Resource
import retrofit2.HttpException

internal suspend fun AuthenticationRepositoryImpl.valdaRelFlow(
    collector: FlowCollector<Resource<Status>>,
    request: SignUpRequestModel
) {
    // When offline, Loading is never emitted: the collector sees a single Error and the request is
    // skipped.
    if (!dispatchers.isNetworkAvailable()) {
        collector.emit(
            Resource.Error(
                message = resourceProvider.getString(
                    R.string.no_internet_connection
                )
            )
        )
        return
    }

    try {
        collector.emit(Resource.Loading())
        // Unlike logout, no response message is checked here, so whatever the mapper returns is
        // reported as Success.
        val status = apiService.valdaRel(request).run {
            ResponseMapper.mapStatusFromResponse(this)
        }

        collector.emit(Resource.Success(status))
    } catch (e: HttpException) {
        // first: whether to retry, second: error message
        val error = handleApiError.handleApiErrors(e, false, true)
        if (error.first) {
            // The retried valdaRel results go to this collector in place of Failed.
            return collector.emitAll(valdaRel(request) as Flow<Resource<Status>>)
        }
        e.printStackTrace()
        collector.emit(Resource.Failed(error.second))
    } catch (e: IOException) {
        e.printStackTrace()
        collector.emit(Resource.Error(message = resourceProvider.getString(R.string.network_error)))
    } catch (e: Exception) {
        collector.emit(Resource.Error(message = resourceProvider.getString(R.string.generic_error)))
    }

}
