/*
 * Cancels one reservation over the network and reports progress to a flow collector as Resource
 * values. The invoke operator takes the collector, so a caller can pass it to a flow builder. It
 * reads the network manager, API service, error handler and resource provider from the repository
 * it is given. When online it emits Loading, then Success with the mapped Status, or a single
 * Failed or Error on failure.
 */
package com.garnolio.fenrilin.repository.reservation

import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import network.Resource
import app.reservation.mapper.ReservationMapper
import retrofit2.HttpException

class CancelReservationFlow(
    private val repository: ReservationRepositoryImpl,
    private val reservationId: String
) {
    suspend operator fun invoke(collector: FlowCollector<Resource<Status>>) {
        // Offline, only the no-connection Error is emitted, with no Loading before it.
        if (repository.networkManager.isNetworkAvailable()) {
            try {
                collector.emit(Resource.Loading())
                // The API result goes through ReservationMapper.mapStatus before Success, so
                // callers receive a Status rather than the raw response.
                repository.apiService.cancelReservation(reservationId).let {
                    val resData = ReservationMapper.mapStatus(it)
                    collector.emit(Resource.Success(resData))
                }
            } catch (httpError: HttpException) {
                // An HTTP error gives both a refresh flag and a message. When the flag is set, the
                // repository's cancelReservation is called again and its results replace Failed.
                val (refreshNeeded, message) = repository.errorHandler.handleApiErrors(httpError)
                if (refreshNeeded) {
                    return collector.emitAll(repository.cancelReservation(reservationId))
                }
                httpError.printStackTrace()
                collector.emit(Resource.Failed(message))
            } catch (ioError: IOException) {
                ioError.printStackTrace()
                collector.emit(
                    Resource.Error(repository.resourceProvider.getString(R.string.network_error))
                )
            } catch (exception: Exception) {
                exception.printStackTrace()
                collector.emit(
                    Resource.Error(repository.resourceProvider.getString(R.string.generic_error))
                )
            }
        } else {
            collector.emit(
                Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection))
            )
        }
    }
}
