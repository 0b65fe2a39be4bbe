/*
 * Wraps the account-setup upload for AuthenticationRepositoryImpl in a cold flow of
 * Resource<Status> values, and nothing runs until it is collected. With a network, collectors see
 * Loading and then either Success with the mapped status or one error. Without a network they see
 * a single no-internet error, and the API is never called.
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

internal fun AuthenticationRepositoryImpl.setupAccountFlow(
    image: ArrayList<MultipartBody.Part>,
    icProof: MultipartBody.Part,
    body: RequestBody

): Flow<Resource<Status>> = flow {
    if (dispatchers.isNetworkAvailable()) {
        try {
            emit(Resource.Loading())
            val response =
                apiService.setupAccount(image, icProof, body)

            emit(Resource.Success(ResponseMapper.mapStatusFromResponse(response)))
        } catch (e: HttpException) {
            val errorMessage = handleApiError.handleApiErrors(e)
            // Retry when the error handler asks for it
            if (errorMessage.first){
                // When the handler's first value is true, the collector gets the emissions of
                // setupAccount called with the same parts instead, and this flow ends without
                // emitting an error.
                return@flow emitAll(setupAccount(image, icProof, body) as Flow<Resource<Status>>)
            }
            e.printStackTrace()
            emit(Resource.ErrorWithCode(errorMessage.second as String , 2))
        } catch (e: IOException) {
            e.printStackTrace()
            emit(Resource.Error(message = resourceProvider.getString(R.string.network_error)))
        } catch (e: Exception) {
            emit(Resource.Error(message = resourceProvider.getString(R.string.generic_error)))
        }
    } else {
        emit(Resource.Error(resourceProvider.getString(R.string.no_internet_connection)))
    }
}
