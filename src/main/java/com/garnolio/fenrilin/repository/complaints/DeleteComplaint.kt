/*
 * Deletes a complaint by sending the whole PostActionRequestModel to the service's deletePost
 * call, wrapped in a cold flow that runs again on every collection. A connectivity check comes
 * first. Then Loading is emitted, and the response is mapped to a Status for the Success result.
 * HTTP failures may be handed back to the repository's deleteComplaint flow, while any other
 * failure ends the flow with one Error or Failed value.
 */
package com.garnolio.fenrilin.repository.complaints

import com.garnolio.fenrilin.domain.common.Status
import network.Resource
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class DeleteComplaint(
    private val repository: ComplaintsRepositoryImpl,
    private val requestModel: PostActionRequestModel,
) {
    operator fun invoke(): Flow<Resource<Status>> = flow {
        if (!repository.dispatcher.isConnected()) {
            emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
            return@flow
        }
        try {
            emit(Resource.Loading())
            val response = repository.apiService.deletePost(requestModel)
            emit(Resource.Success(mapping.ResponseMapper.mapStatus(response)))
        } catch (e: HttpException) {
            // When first is true, the repository repeats the delete with the same model, and its
            // results are emitted in place of the Failed result below.
            val result = repository.handleApiError.handleApiErrors(e)
            if (result.first) {
                emitAll(repository.deleteComplaint(requestModel) as Flow<Resource<Status>>)
                return@flow
            }
            e.printStackTrace()
            // Code 2 is used here only on the HTTP path, while I/O and other exceptions emit
            // Error, which carries only a message.
            emit(
                Resource.Failed(
                    error = result.second,
                    code = 2,
                )
            )
        } catch (e: IOException) {
            e.printStackTrace()
            emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
        } catch (e: Exception) {
            emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
        }
    }
}
