/*
 * Builds the cold flows behind two AuthenticationRepositoryImpl calls: checking an authentication
 * code and registering an owner. Each checks the network first, then emits Loading, makes one
 * apiService call, maps the response to a Status through ResponseMapper and emits Success. An
 * HttpException goes to handleApiError, whose returned pair decides between re-running the request
 * and emitting Failed. IOException and any other exception become Error with a string resource.
 */
package com.garnolio.fenrilin.repository.authentication

import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.network.ApiService
import com.garnolio.fenrilin.network.HandleApiError
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import app.mapper.ResponseMapper
import network.Resource
import retrofit2.HttpException
import java.io.IOException

/**
 * The two calls of AuthenticationRepositoryImpl whose flows stand here; each is a cold Flow that
 * emits Loading and then exactly one outcome: Success, Failed or Error.
 */
internal fun AuthenticationRepositoryImpl.sendAuthenticationCodeRequestFlow(code: String): Flow<Resource<Status>> = flow {

        // When this returns false, the flow emits a single Error and ends, with no Loading before
        // it.
        if (!dispatchers.isNetworkAvailable()) {
            emit(Resource.Error(message = resourceProvider.getString(R.string.no_internet_connection)))
            return@flow
        }

        try {
            // Loading is emitted inside the try, so a collector always sees it before any outcome
            // once the network check passes.
            emit(Resource.Loading())
            // create network call
            val response = apiService.verifyAuthenticationCode(code, FlavorParams.APP_ID)
            // map the net response to domain model
            val status = ResponseMapper.mapStatusFromResponse(response)
            emit(Resource.Success(data = status))
        } catch (e: HttpException) {
            // api errors are handled in one place
            val result = handleApiError.handleApiErrors(e, isCodeLookup = true)
            // A true first value hands over to sendAuthenticationCodeRequest and forwards all its
            // emissions, so a collector can see Loading twice; otherwise the second value becomes
            // the Failed message.
            if (result.first) {
                emitAll(sendAuthenticationCodeRequest(code) as Flow<Resource<Status>>)
                return@flow
            }
            e.printStackTrace()
            emit(Resource.Failed(message = result.second))
        } catch (e: IOException) {
            e.printStackTrace()
            emit(Resource.Error(message = resourceProvider.getString(R.string.network_error)))
        } catch (e: Exception) {
            // Rethrown so the coroutine is cancelled instead of the cancellation being emitted as
            // a generic Error.
            if (e is CancellationException) throw e
            emit(Resource.Error(message = resourceProvider.getString(R.string.generic_error)))
        }
    }

/**
 * Same steps as the code check, but handleApiErrors is called without isCodeLookup.
 */
internal fun AuthenticationRepositoryImpl.sendDorraOwnerRegisterRequestFlow(requestModel: SignUpRequestModel): Flow<Resource<Status>> = flow {

        if (!dispatchers.isNetworkAvailable()) {
            emit(Resource.Error(message = resourceProvider.getString(R.string.no_internet_connection)))
            return@flow
        }

        try {
            emit(Resource.Loading())
            // create network call
            val response = apiService.registerDorraPrimary(requestModel)
            // map the net response to domain model
            val status = ResponseMapper.mapStatusFromResponse(response)
            emit(Resource.Success(data = status))
        } catch (e: HttpException) {
            // api errors are handled in one place
            val result = handleApiError.handleApiErrors(e)
            // True re-runs the request through sendDorraOwnerRegisterRequest with the same
            // requestModel.
            if (result.first) {
                emitAll(sendDorraOwnerRegisterRequest(requestModel) as Flow<Resource<Status>>)
                return@flow
            }
            e.printStackTrace()
            emit(Resource.Failed(message = result.second))
        } catch (e: IOException) {
            e.printStackTrace()
            emit(Resource.Error(message = resourceProvider.getString(R.string.network_error)))
        } catch (e: Exception) {
            emit(Resource.Error(message = resourceProvider.getString(R.string.generic_error)))
        }
    }
