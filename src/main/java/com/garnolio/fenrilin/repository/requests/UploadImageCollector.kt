/*
 * Runs one image upload for a comment as a flow body. It checks the network, sends the request's
 * id, discussion type and images to the API, and emits a Resource for the outcome. On an HTTP
 * error, the error handler's pair either starts a fresh upload flow or supplies the Failed
 * message.
 */
package com.garnolio.fenrilin.repository.requests

import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.network.request.post_social.PostRequestModel
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import network.Resource
import retrofit2.HttpException

internal class UploadImageCollector(
    private val repository: RequestsRepositoryImpl,
    private val requestModel: PostRequestModel
) : suspend (FlowCollector<Resource<Status>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Resource<Status>>) {
        // When offline, emits a localized error and returns without calling the API.
        if (!repository.networkManager.isNetworkAvailable()) return collector.emit(
            Resource.Error(
                repository.resourceProvider.getString(
                    R.string.no_internet_connection
                )
            )
        )

        try {
            val response = repository.apiService.addCommentImg(
                requestModel.id,
                requestModel.discussionType,
                requestModel.images
            )

            val status = repository.dataSource.mapStatus(response)

            collector.emit(Resource.Success(status))
        } catch (e: HttpException) {
            val error = repository.errorHandler.handleApiErrors(e)
            // The handler's first value asks for the upload to be run again
            if (error.first) {
                // Passes every value of a new upload flow for the same request to the collector,
                // then returns, so no Failed follows.
                return collector.emitAll(repository.uploadImage(requestModel) as Flow<Resource<Status>>)
            }
            e.printStackTrace()
            collector.emit(Resource.Failed(error.second))
        } catch (e: IOException) {
            e.printStackTrace()
            collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
        } catch (e: Exception) {
            // Any other exception becomes a generic error, with no stack trace printed.
            collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
        }
    }
}
