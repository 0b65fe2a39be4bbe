/*
 * Emits the progress and outcome of a password-reset request as Resource values into the calling
 * collector. When the repository reports a connection, it emits Loading, calls the API, maps the
 * response with ResponseMapper and emits Success; otherwise it emits a single no-internet Error.
 * HTTP failures go to the repository's error handler, which can ask for a retry through the
 * repository's forgetPassword flow, while I/O and other exceptions become localized Error
 * messages.
 */
package com.garnolio.fenrilin.repository.authentication

import app.mapper.ResponseMapper
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.network.request.authentication.SignInRequestModel
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import network.Resource
import retrofit2.HttpException

suspend fun FlowCollector<Resource<Status>>.forgetPasswordFlow(
    repository: AuthenticationRepositoryImpl,
    requestModel: SignInRequestModel
) {
    if (repository.dispatchers.isConnected()) {
        try {
            emit(Resource.Loading())
            val response = repository.apiService.forgetPassword(requestModel)
            val status = ResponseMapper.mapStatusFromResponse(response)

            emit(Resource.Success(status))

        } catch (exception: HttpException) {
            // The handler returns a pair: first decides whether to retry, second becomes the code
            // in ErrorWithCode. The isEmailLookup = true flag is passed here but not in the
            // forgot-email flow.
            val networkFailure =
                repository.handleApiError.handleApiErrors(exception, isEmailLookup = true)

            // try again when the error handler asks for a retry
            if (networkFailure.first) {
                // The retry's results go to this collector in place of the error below.
                return emitAll(repository.forgetPassword(requestModel) as Flow<Resource<Status>>)
            }

            exception.printStackTrace()
            emit(Resource.ErrorWithCode(networkFailure.second, status = 2))
        }
        catch (exception: IOException){
            exception.printStackTrace()
            emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
        }
        catch (exception: Exception){
            // This catch comes after the HttpException and IOException catches, so only other
            // failures reach this generic message, and no stack trace is printed for them.
            emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
        }
    } else {

        emit(
            Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection))
        )
    }
}
