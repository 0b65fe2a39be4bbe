/*
 * Sends a report for a post and maps the reply to a Status with ResponseMapper, exposed as a flow
 * of Resource states. Offline, only an Error is emitted; online, Loading comes before Success,
 * Failed or Error.
 */
package com.garnolio.fenrilin.repository.socail

import com.garnolio.fenrilin.domain.common.Status
import app.mapper6.ResponseMapper
import network.Resource
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

internal fun SocialRepositoryImpl.reportPost(request: PostActionRequestModel): Flow<Resource<Status?>> = flow {
    val model: Status?
    if (!networkManager.isConnected()) {
        emit(Resource.Error(message = resourceProvider.getString(R.string.no_internet_connection)))
        return@flow
    }
    try {
        emit(Resource.Loading())
        model = apiService.report(request)
            .let { ResponseMapper.toStatus(it) }
        emit(Resource.Success(data = model))

    } catch (exception: HttpException) {
        // A true first value replays the request by collecting a fresh reportPost flow; otherwise
        // the second value becomes the Failed payload.
        val error = errorHandler.handleApiErrors(exception)
        if (error.first) {
            emitAll(reportPost(request) as Flow<Resource<Status?>>)
            return@flow
        }

        exception.printStackTrace()
        emit(
            Resource.Failed(
                error = error.second
            )
        )
    } catch (e: Exception) {
        emit(Resource.Error(message = resourceProvider.getString(R.string.generic_error)))
    }
}
