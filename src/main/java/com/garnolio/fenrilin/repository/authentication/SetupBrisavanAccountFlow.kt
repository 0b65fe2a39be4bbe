/*
 * Turns the Brisavan account-setup upload into a cold flow of Resource<Status> values, built as an
 * extension of AuthenticationRepositoryImpl. Collecting it checks connectivity first. It then
 * emits Loading before the request so the caller can show progress, and ends with one Success or
 * error value.
 */
package com.garnolio.fenrilin.repository.authentication

import app.mapper.ResponseMapper
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.emitAll
import okhttp3.MultipartBody
import okhttp3.RequestBody
import network.Resource
import retrofit2.HttpException

internal fun AuthenticationRepositoryImpl.setupBrisavanAccountFlow(
    image: ArrayList<MultipartBody.Part>,
    icProof: MultipartBody.Part,
    body: RequestBody
): Flow<Resource<Status>> = flow {
    if (dispatchers.isNetworkAvailable()) {
        try {
            emit(Resource.Loading())

            val response = apiService.setupBrisavanAccount(image, icProof, body)

            emit(
                Resource.Success(
                    ResponseMapper.mapStatusFromResponse(response)
                )
            )
        } catch (e: HttpException) {
            // The handler returns a pair: first chooses the rerun path below, and second holds the
            // message that is cast to String and sent as ErrorWithCode with code 2.
            val errorMessage = handleApiError.handleApiErrors(e)
            // Retry when the error handler asks for it
            if (errorMessage.first){
                return@flow emitAll(setupBrisavanAccount(image, icProof, body) as Flow<Resource<Status>>)
            }
            e.printStackTrace()
            emit(Resource.ErrorWithCode(errorMessage.second as String , 2))
        } catch (e: IOException) {
            e.printStackTrace()
            // Connection-level I/O failures map to the network_error string, kept apart from the
            // other exceptions caught below.
            emit(Resource.Error(message = resourceProvider.getString(R.string.network_error)))
        } catch (e: Exception) {
            emit(Resource.Error(message = resourceProvider.getString(R.string.generic_error)))
        }
    } else {
        emit(Resource.Error(resourceProvider.getString(R.string.no_internet_connection)))
    }
}
