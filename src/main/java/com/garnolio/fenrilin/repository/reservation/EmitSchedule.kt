/*
 * Loads the reservation schedule into a caller-supplied flow collector with the same state
 * sequence as the details loader: Error when offline, otherwise Loading followed by either Success
 * with the mapped schedule or a single failure state.
 */
package com.garnolio.fenrilin.repository.reservation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import com.garnolio.fenrilin.domain.reservation.schedule.Schedule
import network.Resource
import com.garnolio.marsaBaghush.R
import java.io.IOException
import retrofit2.HttpException

suspend fun emitSchedule(
    emitter: FlowCollector<Resource<Schedule>>,
    repo: ReservationRepositoryImpl
) {
    if (!repo.networkManager.isNetworkAvailable()) {
        emitter.emit(Resource.Error(repo.resourceProvider.getString(R.string.no_internet_connection)))
    } else {
        try {
            /* flow start loading state */
            emitter.emit(Resource.Loading())

            /* fetching data from api */
            val response = repo.apiService.scheduleReservation()

            /* mapping response to domain model */
            val reservationDetails = repo.dataSource.mapSchedule(response)

            emitter.emit(Resource.Success(reservationDetails))

        } catch (ex: HttpException) {
            val errorState = repo.errorHandler.handleApiErrors(ex)

            if (errorState.first)
                // Its results are emitted in place of the Failed state below.
                return emitter.emitAll(repo.getBranches())

            ex.printStackTrace()
            // The handler's second component becomes the Failed message; this line runs only when
            // its first component is false.
            emitter.emit(Resource.Failed(errorState.second, 2))

        } catch (ex: IOException) {
            // I/O failures get the network message. The final Exception catch also takes mapping
            // errors and must stay last so these more specific branches still run.
            ex.printStackTrace()
            emitter.emit(Resource.Error(repo.resourceProvider.getString(R.string.network_error)))
        } catch (ex: Exception) {
            ex.printStackTrace()
            emitter.emit(Resource.Error(repo.resourceProvider.getString(R.string.generic_error)))
        }
    }
}
