/*
 * Uploads a new profile picture as a multipart part under the given auth key and reports progress
 * as Resource values: Error when offline, otherwise Loading followed by Success, Failed or Error.
 * The response is reduced to a Status for Success. HTTP errors go to the repository's error
 * handler, which either hands the output to a repeat of the repository's updateProfilePicture flow
 * or yields the payload for Failed.
 */
package com.garnolio.fenrilin.repository.authentication

import app.mapper.ResponseMapper
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import okhttp3.MultipartBody
import network.Resource
import retrofit2.HttpException

internal suspend fun FlowCollector<Resource<Status>>.emitUpdateProfilePicture(
    repository: AuthenticationRepositoryImpl,
    authKey: String,
    picture: MultipartBody.Part
) {
    if (!repository.dispatchers.isNetworkAvailable())
        return emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))

    try {
        emit(Resource.Loading())
        val response = repository.apiService.updateProfilePicture(
            authKey,
            picture
        )
        emit(Resource.Success(ResponseMapper.mapStatusFromResponse(response)))
    } catch (e: HttpException) {
        val result = repository.handleApiError.handleApiErrors(e)
        // Retry when the error handler asks for it
        if (result.first) {
            // The retry's results go to the collector in place of Failed.
            return emitAll(repository.updateProfilePicture(
                authKey,
                picture
            ) as Flow<Resource<Status>>)
        }
        e.printStackTrace()
        emit(Resource.Failed(result.second))
    } catch (e: IOException) {
        e.printStackTrace()
        emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
    } catch (e: Exception) {
        // Any other exception, such as one thrown while mapping the response, ends in the generic
        // error.
        emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
    }
}
