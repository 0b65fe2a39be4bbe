/*
 * Fetches one permit's details by id as a cold flow of Resource<TruckPermitDetails>. The API reply
 * is converted by localSource.toTruckPermitDetails and emitted as Success after an initial
 * Loading. An HTTP error goes to errorHandler: its first value decides whether the flow restarts
 * with the same permitId, and its second value gives the Failed message.
 */
package com.garnolio.fenrilin.repository.truck_permits

import com.garnolio.fenrilin.domain.truck_permit.details.TruckPermitDetails
import network.Resource
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.emitAll
import retrofit2.HttpException
import java.io.IOException

fun NordaVanRepositoryImpl.getPermitDetails(permitId: String): Flow<Resource<TruckPermitDetails>> =
    flow {
        if (dispatcher.isNetworkAvailable()) {
            try {
                emit(Resource.Loading())
                val data = apiService.getTruckPermitDetails(permitId)
                val truckPermitDetails = localSource.toTruckPermitDetails(data)
                emit(Resource.Success(data = truckPermitDetails))
            } catch (e: HttpException) {
                val error = errorHandler.handleApiErrors(e)
                // The same permitId is passed, so the repeated request targets the same permit.
                // Its Loading and outcome are emitted instead of Failed.
                if (error.first) return@flow emitAll(getPermitDetails(permitId))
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
