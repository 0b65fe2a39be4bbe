/*
 * Reports the outcome of adding a comment to a post through a caller-supplied collector, using the
 * network manager, API service, error handler and resource provider of SocialRepositoryImpl.
 * Offline, it emits only an error; online, it emits Loading, calls the API, maps the response to
 * Status and emits Success, or one failure result.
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
import java.io.IOException
import retrofit2.HttpException

internal suspend fun SocialRepositoryImpl.emitAddCommentDetails(
    collector: FlowCollector<Resource<Status>>,
    postId: String,
    commentId: String,
    requestModel: PostActionRequestModel
) {
    // This check runs before Loading is emitted, so an offline caller gets a single Error and the
    // API is never called.
    if (!networkManager.isConnected()) {
        collector.emit(Resource.Error(resourceProvider.getString(R.string.no_internet_connection)))
    } else {
        try {
            collector.emit(Resource.Loading())
            val response = apiService.addComment(postId, commentId, requestModel)
            val data = ResponseMapper.toStatus(response)
            collector.emit(Resource.Success(data))
        } catch (ex: HttpException) {
            val errorData = errorHandler.handleApiErrors(ex)
            // The error handler may ask for the request to be sent again
            if (errorData.first == true) {
                // The new attempt's emissions flow into this same collector, and returning here
                // skips the stack trace and the Failed emission below.
                return collector.emitAll(addCommentDetails(postId, commentId, requestModel) as Flow<Resource<Status>>)
            }
            ex.printStackTrace()
            collector.emit(Resource.Failed(errorData.second))

        } catch (ex: IOException) {
            ex.printStackTrace()
            collector.emit(Resource.Error(resourceProvider.getString(R.string.network_error)))

        } catch (t: Exception) {
            // This handler sits last so the narrower HTTP and IO handlers match first; any other
            // exception, such as one from mapping, becomes a generic error.
            collector.emit(Resource.Error(resourceProvider.getString(R.string.generic_error)))
        }
    }
}
