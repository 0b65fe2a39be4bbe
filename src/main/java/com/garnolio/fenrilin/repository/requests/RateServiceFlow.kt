/*
 * Posts a service rating and reports the outcome to the collector as Resource states: Loading,
 * then either Success with the mapped Status or one error. It uses the network manager, api
 * service, mapper, error handler and string provider of the repository it is given, and keeps no
 * state beyond the request.
 */
package com.garnolio.fenrilin.repository.requests

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import com.garnolio.fenrilin.domain.common.Status
import network.Resource
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel
import com.garnolio.marsaBaghush.R
import retrofit2.HttpException
import java.io.IOException

class RateServiceFlow(
    private val repository: RequestsRepositoryImpl,
    private val request: PostActionRequestModel,

    ) {

    suspend fun collect(collector: FlowCollector<Resource<Status>>) {

        // When offline, no call is made and no Loading is emitted, so the collector sees only the
        // no-connection error.
        if (repository.networkManager.isNetworkAvailable()) {

            // Network is available, make the api call
            try {

                collector.emit(Resource.Loading())

                val statusResponse = repository.apiService.addRateForService(request)
                val statusDto = repository.dataSource.mapStatus(statusResponse)

                // Emit the new data
                collector.emit(Resource.Success(statusDto))

            } catch (e: HttpException) {

                // The first value of the pair is the retry flag and the second is the message used
                // for ApiError.
                val result = repository.errorHandler.handleApiErrors(e)
                if (result.first) {
                    // The error handler asks for the api call to be made again
                    collector.emitAll(repository.rateService(request) as Flow<Resource<Status>>)
                    // Returning here means no ApiError follows the emissions forwarded from the
                    // retried flow.
                    return
                }
                e.printStackTrace()
                collector.emit(Resource.ApiError(result.second))

            } catch (e: IOException) {

                e.printStackTrace()
                // Emit network error
                collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
            } catch (e: Exception) {

                // Any other failure, including one thrown by mapStatus, gets the generic message.
                collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
            }

        } else {

            // Network is not available, emit no internet connection  error
            collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
        }
    }
}
