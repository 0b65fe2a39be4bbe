/*
 * Sends a delegate request for a user's status and returns a cold flow of Resource values that
 * collectors observe in order. The flow emits Loading, then either Success with the response
 * mapped to Status, or Failed or Error. HTTP failures go to the shared error handler, and a true
 * first value restarts the whole call recursively inside the same flow.
 */
package com.garnolio.fenrilin.repository.management

import app.mapper3.ResponseMapper
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.network.request.management.DelegateRequestModel
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import network.Resource
import retrofit2.HttpException
import java.io.IOException

internal suspend fun ManagementRepositoryImpl.delegateUserStatus(request: DelegateRequestModel): Flow<Resource<Status>> =
    flow<Resource<Status>> {
        if (contextProvider.isNetworkAvailable()) {
            try {
                emit(Resource.Loading())
                val model = apiService.delegateUserStatus(request)
                val data = ResponseMapper.toStatus(model)
                emit(Resource.Success(data))
            } catch (e: HttpException) {
                // Unlike addUnit, the handler is called here with only the exception and its
                // default arguments.
                val errorInfo = handleApiError.handleApiErrors(e)
                // Re-issue the request when the error handler asks for it
                if(errorInfo.first)
                    emitAll(delegateUserStatus(request))
                // This stack trace prints after any retried flow has finished emitting, because
                // emitAll suspends until that flow completes.
                e.printStackTrace()

                // The check is repeated so that Failed is never emitted after a retry's own
                // results.
                if(!errorInfo.first)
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
