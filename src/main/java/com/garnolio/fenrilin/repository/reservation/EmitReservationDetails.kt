/*
 * Runs one fetch of a reservation's schedule details into a caller-supplied flow collector, using
 * the repository's network check, API service, mapper and error handler. With no connectivity it
 * emits a single Error; otherwise it emits Loading, then either Success with the mapped details or
 * one failure state chosen by the exception type.
 */
package com.garnolio.fenrilin.repository.reservation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import com.garnolio.fenrilin.domain.reservation.schedule_details.ScheduleDetails
import network.Resource
import com.garnolio.marsaBaghush.R
import java.io.IOException
import retrofit2.HttpException

suspend fun emitReservationDetails(
    emitter: FlowCollector<Resource<ScheduleDetails>>,
    repo: ReservationRepositoryImpl,
    branchId: String,
    reservationId: String
) {
    // When offline, no Loading is emitted first, so collectors see Error as the first and only
    // state.
    if (!repo.networkManager.isNetworkAvailable()) {
        emitter.emit(Resource.Error(repo.resourceProvider.getString(R.string.no_internet_connection)))
    } else {
        try {
            /* flow start loading state */
            emitter.emit(Resource.Loading())

            /* fetching data from api */
            val response = repo.apiService.reservationDetails(branchId, reservationId)

            /* mapping response to domain model */
            val reservationDetails = repo.dataSource.mapScheduleDetails(response)

            emitter.emit(Resource.Success(reservationDetails))

        } catch (ex: HttpException) {
            val errorState = repo.errorHandler.handleApiErrors(ex)

            // When the handler's first component is true, both the stack trace and the Failed
            // state are skipped.
            if (errorState.first)
                // The follow-up call's results are emitted in place of Failed.
                return emitter.emitAll(repo.updateReservation(branchId, reservationId))

            ex.printStackTrace()
            emitter.emit(Resource.Failed(errorState.second, 2))

        } catch (ex: IOException) {
            ex.printStackTrace()
            emitter.emit(Resource.Error(repo.resourceProvider.getString(R.string.network_error)))
        } catch (ex: Exception) {
            ex.printStackTrace()
            emitter.emit(Resource.Error(repo.resourceProvider.getString(R.string.generic_error)))
        }
    }
}
