/*
 * Fetches the units for a service id as a cold flow of Resource<Units>, mapping the API reply with
 * TruckPermitMapper.toUnits. Collection emits Loading and then Success, or ends in Failed, in a
 * string-resource Error, or in the output of a fresh attempt chosen by errorHandler.
 */
package com.garnolio.fenrilin.repository.truck_permits

import com.garnolio.fenrilin.domain.service.Units
import network.Resource
import app.mapping.TruckPermitMapper
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.emitAll
import retrofit2.HttpException
import java.io.IOException

fun NordaVanRepositoryImpl.getUnits(serviceId: String): Flow<Resource<Units>> =
    flow {
        // No request is made while offline. The flow emits a single no-connection Error and
        // completes.
        if (dispatcher.isNetworkAvailable()) {
            try {
                emit(Resource.Loading())
                val data = apiService.getUnits(serviceId)
                val units = TruckPermitMapper.toUnits(data)
                emit(Resource.Success(data = units))
            } catch (e: HttpException) {
                val error = errorHandler.handleApiErrors(e)
                if (error.first) return@flow emitAll(getUnits(serviceId))
                e.printStackTrace()
                emit(Resource.Failed(message = error.second))
            } catch (e: IOException) {
                // I/O failures during the request get the network-error message, which differs
                // from the offline message used when the check above fails.
                e.printStackTrace()
                emit(Resource.Error(message = resourceProvider.getString(R.string.network_error)))
            } catch (e: Exception) {
                e.printStackTrace()
                emit(Resource.Error(message = resourceProvider.getString(R.string.generic_error)))
            }
        } else emit(Resource.Error(message = resourceProvider.getString(R.string.no_internet_connection)))
    }
