package com.garnolio.fenrilin.repository.authentication

import app.mapper.ResponseMapper
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import network.Resource
import retrofit2.HttpException

/**
 * Same contract as forgetPasswordFlow: no-internet error alone when offline, otherwise Loading
 * then one outcome.
 */
suspend fun FlowCollector<Resource<Status>>.forgotEmailFlow(
    repository: AuthenticationRepositoryImpl,
    phoneNumber: String,
    userId: String
) {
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
                // Retry output is not emitted into this flow; the error below is emitted
                // regardless.
                repository.forgotEmail(phoneNumber, userId)
            }

            exception.printStackTrace()
            emit(Resource.ErrorWithCode(networkFailure.second, status = 2))
        }
        catch (exception: IOException){
            // IOException is caught before Exception so transport failures get the network-error
            // text.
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
