/*
 * Runs a post deletion and streams its outcome into the given collector as Resource values:
 * Loading before the call, then Success with the mapped Status, or Error or Failed. When the
 * device is offline only a no-connection error is emitted.
 */
package com.garnolio.fenrilin.repository.socail

import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import app.mapper6.ResponseMapper
import network.Resource
import retrofit2.HttpException
import java.io.IOException

internal suspend fun SocialRepositoryImpl.deletePostFlow(collector: FlowCollector<Resource<Status>?>, request: PostActionRequestModel) {
    if (networkManager.isConnected()) {
        try {
            collector.emit(Resource.Loading())
            val response = apiService.deletePost(request)
            collector.emit(Resource.Success(ResponseMapper.toStatus(response)))
        } catch (e: HttpException) {
            // The handler returns whether the request should be re-issued and the message used if
            // it is not.
            val (refresh, message) = errorHandler.handleApiErrors(e)
            // Retry once the error handler reports that the session was refreshed
            if (refresh) {
                return collector.emitAll(deletePost(request) as Flow<Resource<Status>?>)
            }
            e.printStackTrace()
            collector.emit(Resource.Failed(message, 2))
        } catch (e: IOException) {
            // Transport failures surface as IOException and map to the network-error string
            // without consulting the error handler.
            e.printStackTrace()
            collector.emit(Resource.Error(resourceProvider.getString(R.string.network_error)))
        } catch (e: Exception) {
            collector.emit(Resource.Error(resourceProvider.getString(R.string.generic_error)))
        }
    } else {
        collector.emit(Resource.Error(resourceProvider.getString(R.string.no_internet_connection)))
    }
}
