/*
 * Emits the result of a forgotten-email lookup for a phone number and user id into the calling
 * collector as Resource values. It uses the same connectivity check, Loading-then-Success path and
 * exception mapping as forgetPasswordFlow, except that the error handler is called without the
 * isEmailLookup flag. When the handler asks for a retry, the repository's forgotEmail flow takes
 * over and the function returns, so that failure emits no error.
 */
package com.garnolio.fenrilin.repository.authentication

import app.mapper.ResponseMapper
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import network.Resource
import retrofit2.HttpException

suspend fun FlowCollector<Resource<Status>>.forgotEmailFlow(
    repository: AuthenticationRepositoryImpl,
    phoneNumber: String,
    userId: String
) {
    // Connectivity is checked once, before anything is emitted, so an offline call emits only the
    // no-internet Error and never Loading.
    if (repository.dispatchers.isConnected()) {
        try {
            emit(Resource.Loading())
            val response = repository.apiService.forgotEmail(phoneNumber, userId)
            val status = ResponseMapper.mapStatusFromResponse(response)

            emit(Resource.Success(status))

        } catch (exception: HttpException) {
            val networkFailure =
                repository.handleApiError.handleApiErrors(exception)
            if (networkFailure.first) {
                // Retry output is emitted into this flow in place of the error below.
                return emitAll(repository.forgotEmail(phoneNumber, userId) as Flow<Resource<Status>>)
            }

            exception.printStackTrace()
            emit(Resource.ErrorWithCode(networkFailure.second, status = 2))
        }
        catch (exception: IOException){
            exception.printStackTrace()
            emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
        }
        catch (exception:Exception){
            emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
        }
    } else {

        emit(
            Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection))
        )
    }
}
