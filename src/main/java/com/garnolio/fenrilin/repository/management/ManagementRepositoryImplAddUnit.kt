/*
 * Adds a unit by sending the request model to the API service and reports the outcome as a cold
 * flow of Resource values. On success the flow emits Loading and then Success with the response
 * mapped to Status. If the error handler's pair says to retry, the function calls itself and
 * appends the new flow's whole sequence, starting with Loading again.
 */
package com.garnolio.fenrilin.repository.management

import app.mapper3.ResponseMapper
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import network.Resource
import retrofit2.HttpException
import java.io.IOException

internal suspend fun ManagementRepositoryImpl.addUnit(signUpRequest: SignUpRequestModel) =
    flow<Resource<Status>> {
        // The network check runs before Loading is emitted, so a caller that is offline sees only
        // the no-internet Error.
        if (contextProvider.isNetworkAvailable()) {
            try {
                emit(Resource.Loading())
                val model = apiService.addUnit(signUpRequest)
                val data = ResponseMapper.toStatus(model)
                emit(Resource.Success(data))
            } catch (e: HttpException) {
                // The three false flags are passed as they stand; the second element of the
                // returned pair becomes the Failed payload.
                val errorInfo = handleApiError.handleApiErrors(e, false, false, false)
                // Re-issue the request when the error handler asks for it
                if(errorInfo.first)
                    emitAll(addUnit(signUpRequest))
                else
                    emit(Resource.Failed(errorInfo.second))
            } catch (e: IOException) {
                e.printStackTrace()
                emit(Resource.Error(resourceProvider.getString(R.string.network_error)))
            } catch (e: Exception) {
                emit(Resource.Error(resourceProvider.getString(R.string.generic_error)))
            }
        } else {
            emit(Resource.Error(resourceProvider.getString(R.string.no_internet_connection)))
        }
    }
