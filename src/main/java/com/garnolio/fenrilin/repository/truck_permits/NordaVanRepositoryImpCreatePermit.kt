/*
 * Creates a truck permit from a request body as a cold flow of Resource values. Each collection
 * checks the network, emits Loading, calls the API and maps the reply to Status via
 * TruckPermitMapper. HTTP failures go through errorHandler, which either starts the whole flow
 * again with the same body or supplies the Failed message. I/O and other exceptions become Error
 * with a string resource.
 */
package com.garnolio.fenrilin.repository.truck_permits

import com.garnolio.fenrilin.domain.common.Status
import network.Resource
import app.mapping.TruckPermitMapper
import com.garnolio.fenrilin.network.request.truck_permit.NordaVanRequestBody
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException

fun NordaVanRepositoryImpl.createPermit(body: NordaVanRequestBody): Flow<Resource<Status>> =
    flow {
        // When offline, only the no-connection Error is emitted, with no Loading before it,
        // because Loading is emitted inside this branch.
        if (dispatcher.isNetworkAvailable()) {
            try {
                emit(Resource.Loading())
                val data = apiService.createTruckPermit(body)
                emit(Resource.Success(data = TruckPermitMapper.toStatusResult(data)))
            } catch (e: HttpException) {
                val error = errorHandler.handleApiErrors(e)
                // the returned flow is collected and its results replace the failure
                if (error.first) {
                    emitAll(createPermit(body))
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
