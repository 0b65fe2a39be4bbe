/*
 * Turns a sign-in request into Resource states emitted to the collector. It follows the same path
 * as the invite job: offline check, Loading, API call, mapping, then Success or an error state.
 * Before Success is emitted, the mapped user is stored with the request's email and password. A
 * collector that sees Success can therefore count on the user having been saved.
 */
package com.garnolio.fenrilin.repository.authentication

import app.mapper.ResponseMapper
import com.garnolio.fenrilin.domain.authentication.SignedInUser
import com.garnolio.fenrilin.network.request.authentication.SignInRequestModel
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import network.Resource
import retrofit2.HttpException
import java.io.IOException

internal suspend fun FlowCollector<Resource<SignedInUser>>.LoginRequestFlowJob(
    repository: AuthenticationRepositoryImpl,
    signInRequestModel: SignInRequestModel
) {
    if (!repository.dispatchers.isNetworkAvailable()) {
       emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
    } else {
        try {
            emit(Resource.Loading())
            val response = repository.apiService.login(signInRequestModel)
            val signedInUser = ResponseMapper.mapSignedInUser(response)
            // If saving throws, or if email or password is null and the !! throws, the generic
            // Exception branch emits generic_error in place of Success.
            AuthenticationRepositoryImpl.saveSignedInUser(repository, signedInUser, signInRequestModel.email!!, signInRequestModel.password!!)
            emit(Resource.Success(signedInUser))
        } catch (error: HttpException) {
            val retry = repository.handleApiError
                .handleApiErrors(error, true)
            // The error handler decides whether the request is sent again
            if (retry.first) {
                return emitAll(repository.login(signInRequestModel) as Flow<Resource<SignedInUser>>)
            }
            error.printStackTrace()
            emit(Resource.Failed(retry.second, 2))
        } catch (error: IOException) {
            error.printStackTrace()
            emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
        } catch (error: Exception) {
            emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
        }
    }
}
