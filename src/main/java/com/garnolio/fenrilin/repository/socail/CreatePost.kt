/*
 * Reports the outcome of creating a post through a caller-supplied collector, following the same
 * sequence as the comment flow: a connectivity check, then Loading, the API call, mapping to
 * Status and Success. Failures become one Error or Failed result. An HTTP error the handler marks
 * for retry starts createPost again with the same request model.
 */
package com.garnolio.fenrilin.repository.socail

import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.network.request.post_social.PostRequestModel
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import app.mapper6.ResponseMapper
import network.Resource
import java.io.IOException
import retrofit2.HttpException

internal suspend fun SocialRepositoryImpl.emitCreatePost(
    collector: FlowCollector<Resource<Status>>,
    requestModel: PostRequestModel
) {
    if (!networkManager.isConnected()) {
        collector.emit(Resource.Error(resourceProvider.getString(R.string.no_internet_connection)))
    } else {
        try {
            collector.emit(Resource.Loading())
            val response = apiService.createPost(
                requestModel.title,
                requestModel.images,
                requestModel.description,
                requestModel.discussionType,
                requestModel.postCost
            )
            val data = ResponseMapper.toStatus(response)
            collector.emit(Resource.Success(data))
        } catch (ex: HttpException) {
            // The pair's first value says whether to resend. Its second value is the payload for
            // Failed.
            val errorData = errorHandler.handleApiErrors(ex)
            // The error handler may ask for the request to be sent again
            if (errorData.first == true) {
                // When the retry is taken, this call's own Failed result is never emitted, and the
                // caller sees only what the repeated attempt emits.
                return collector.emitAll(createPost(requestModel) as Flow<Resource<Status>>)
            }
            ex.printStackTrace()
            collector.emit(Resource.Failed(errorData.second))

        } catch (ex: IOException) {
            ex.printStackTrace()
            // This message is for a transport failure during the call. It is separate from the
            // no_internet_connection message used when the device is offline before the call.
            collector.emit(Resource.Error(resourceProvider.getString(R.string.network_error)))

        } catch (t: Exception) {
            collector.emit(Resource.Error(resourceProvider.getString(R.string.generic_error)))
        }
    }
}
