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
 * Same flow as the services list, but the request is scoped by serviceId, which is passed
 * unchanged to both the request and the repeat call.
 */
internal suspend fun ServicesRepositoryImpl.getSubServicesFlow(
    serviceId: String, collector: FlowCollector<Resource<Services>>
): Unit {
    // Offline skips the request entirely, so the collector sees a single Error and never Loading.
    if (networkManager.isConnected()) {
        try {
            collector.emit(Resource.Loading())
            val prodList = apiService.getSubServices(serviceId)
            collector.emit(Resource.Success(data = dataSource.mapServices(prodList)))
        } catch (httpException: HttpException) {
            /**Fetch Error Message**/
            val errorMessage = errorHandler.handleApiErrors(httpException)
            /**Call again when the error handler asks for it**/
            if (errorMessage.first) {
                // Repeats the call for the same serviceId; its results go to this collector in
                // place of Failed.
                return collector.emitAll(getSubServices(serviceId) as Flow<Resource<Services>>)
            }

            httpException.printStackTrace()

            /***  Send Server Response  ***/
            collector.emit(Resource.Failed(message = errorMessage.second))
        } catch (ioException: IOException) {
            /***  Send Network Error  ***/
            ioException.printStackTrace()
            // Network failures get their own message; anything else not an HttpException falls
            // through to the generic Error.
            collector.emit(
                Resource.Error(
                    resourceProvider.getString(R.string.network_error)
                )
            )


            /**Catch Any Other Exception except IOException**/
        } catch (exception: Exception) {
            /***  Send Generic Error  ***/
            collector.emit(
                Resource.Error(
                    resourceProvider.getString(R.string.generic_error)
                )
            )
        }
    } else {
        /***  Send No Internet Error to user ***/
        collector.emit(Resource.Error(resourceProvider.getString(R.string.no_internet_connection)))
    }

}
