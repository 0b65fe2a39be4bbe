package com.garnolio.fenrilin.repository.services

import com.garnolio.fenrilin.domain.service.Services
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import network.Resource
import retrofit2.HttpException

/**
 * Emits into the caller's flow; each path ends in exactly one terminal state (Success, Failed or
 * Error), with Loading first only when the device is connected.
 */
internal suspend fun ServicesRepositoryImpl.getServicesFlow(
    collector:FlowCollector<Resource<Services>>): Unit {
    // When offline no request is made and no Loading is emitted, only the no-internet Error.
    if (networkManager.isConnected()) {
        try {
            collector.emit(Resource.Loading<Services>())
            val prodList = apiService.getServices()
            collector.emit(Resource.Success<Services>(dataSource.mapServices(prodList)))
        } catch (httpException: HttpException) {
            /**Fetch Error Message**/
            val errorMessage = errorHandler.handleApiErrors(httpException)
            /**Call again when the error handler asks for it**/
            if (errorMessage.first) {
                // The retry's results go to this collector in place of Failed below.
                return collector.emitAll(getServices() as Flow<Resource<Services>>)
            }

            httpException.printStackTrace()

            /***  Send Server Response  ***/
            collector.emit(Resource.Failed(message = errorMessage.second))
        } catch (ioException: IOException) {
             /***  Send Network Error  ***/
            ioException.printStackTrace()
            // An IOException covers network failures during the call, so it maps to the network
            // message, not the generic one.
            collector.emit(
                Resource.Error(
                    resourceProvider.getString(R.string.network_error)))
/**Catch Any Other Exception except IOException**/
        } catch (exception: Exception) {
                /***  Send Generic Error  ***/
            collector.emit(
                Resource.Error(
                    resourceProvider.getString(R.string.generic_error)))
        }
    } else {
                /***  Send No Internet Error to user ***/
        collector.emit(Resource.Error(resourceProvider.getString(R.string.no_internet_connection)))
    }

}
