/*
 * Deletes a permit by id as a cold flow of Resource values: a network check, then Loading, then
 * the API call, then mapping the reply to Status through TruckPermitMapper.toStatus. A failure
 * ends the flow with one Failed or Error value, or with the results of a fresh attempt.
 */
package com.garnolio.fenrilin.repository.truck_permits

import com.garnolio.fenrilin.domain.common.Status
import network.Resource
import app.mapping.TruckPermitMapper
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException

fun NordaVanRepositoryImpl.onDeletePermit(permitId: String): Flow<Resource<Status>> =
    flow {
        if (dispatcher.isNetworkAvailable()) {
            try {
                emit(Resource.Loading())
                val data = apiService.deletePermit(permitId)
                val status = TruckPermitMapper.toStatus(data)
                emit(Resource.Success(data = status))
            } catch (e: HttpException) {
                // An HTTP error response is turned into Failed with the handler's message, unless
                // the handler asks for a retry below.
                val error = errorHandler.handleApiErrors(e)
                // the retried flow's results are emitted in place of Failed
                if (error.first) {
                    // The repeated call runs the network check again and emits its own Loading, so
                    // collectors see Loading again before the retried outcome.
                    emitAll(onDeletePermit(permitId))
                    return@flow
                }
                e.printStackTrace()
                emit(Resource.Failed(message = error.second))
            } catch (e: IOException) {
                e.printStackTrace()
                emit(Resource.Error(message = resourceProvider.getString(R.string.network_error)))
            } catch (e: Exception) {
                e.printStackTrace()
                emit(Resource.Error(message = resourceProvider.getString(R.string.generic_error)))
            }
        } else emit(Resource.Error(message = resourceProvider.getString(R.string.no_internet_connection)))
    }
