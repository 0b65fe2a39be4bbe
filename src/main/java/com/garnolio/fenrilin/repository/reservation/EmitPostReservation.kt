/*
 * Posts a reservation and streams the outcome to the collector as resources. When connected,
 * Loading comes first, then the API response is mapped to a Status and emitted as Success.
 * Otherwise a string-resource error is emitted.
 */
package com.garnolio.fenrilin.repository.reservation

import app.reservation.mapper.ReservationMapper
import com.garnolio.fenrilin.domain.common.Status
import network.Resource
import com.garnolio.fenrilin.network.request.reservation.PostReservationRequestBody
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import retrofit2.HttpException

// Emits loading, then the mapped status of the posted reservation, or an error resource.
internal suspend fun ReservationRepositoryImpl.emitPostReservation(
    collector: FlowCollector<Resource<Status>>,
    request: PostReservationRequestBody
) {

    // Offline callers get only one Error, with no Loading before it.
    if (networkManager.isConnected()) {
        try {
            collector.emit(Resource.Loading())
            val response = apiService.postReservation(request)
            val reservation = ReservationMapper.mapMessageStatus(response)
            collector.emit(
                Resource.Success(reservation)
            )
        } catch (e: HttpException) {
            // Failed carries the handler's message unless a retry is requested.
            val (shouldRetry, errorMessage) = errorHandler.handleApiErrors(e)
            // On retry the collector receives everything from postReservation's flow and the
            // function returns, so no Failed is emitted for this attempt.
            if (shouldRetry)
                return collector.emitAll(postReservation(request))
            e.printStackTrace()
            collector.emit(Resource.Failed(errorMessage))
        } catch (e: IOException) {
            // Placed before the Exception catch so network failures get the network message rather
            // than the generic one.
            e.printStackTrace()
            collector.emit(Resource.Error(resourceProvider.getString(R.string.network_error)))
        } catch (e: Exception) {
            e.printStackTrace()
            collector.emit(Resource.Error(resourceProvider.getString(R.string.generic_error)))
        }
    } else {
        collector.emit(Resource.Error(resourceProvider.getString(R.string.no_internet_connection)))
    }
}
