/*
 * Fetches the reservation history as a flow of Resource states: when offline it emits Error and
 * stops, otherwise it emits Loading, then Success with the mapped Schedule. HTTP failures go to
 * the error handler, which either restarts through getReservationHistory or yields Failed; I/O and
 * other exceptions become Error with a localized string.
 */
package com.garnolio.fenrilin.repository.reservation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import com.garnolio.fenrilin.domain.reservation.schedule.Schedule
import network.Resource
import com.garnolio.marsaBaghush.R
import java.io.IOException
import retrofit2.HttpException

internal suspend fun FlowCollector<Resource<Schedule>>.getHistoryAction(
    repository: ReservationRepositoryImpl
) {
    //Check connection
    if (!repository.networkManager.isConnected()) {
        emit(Resource.Error(message = repository.resourceProvider.getString(R.string.no_internet_connection)))
        return
    }

    try {
        //loading
        emit(Resource.Loading())

        val item = repository.apiService.reservationHistory()
        val schedule = repository.dataSource.mapSchedule(item)

        emit(Resource.Success(data = schedule))
    } catch (httpException: HttpException) {
        val callback = repository.errorHandler.handleApiErrors(httpException)
        // A true first value re-emits everything from getReservationHistory instead of reporting
        // this failure, so the printStackTrace and Failed below are skipped.
        if (callback.first) return emitAll(repository.getReservationHistory())

        httpException.printStackTrace()
        emit(Resource.Failed(message = callback.second))
    } catch (ioException: IOException) {
        ioException.printStackTrace()
        emit(Resource.Error(message = repository.resourceProvider.getString(R.string.network_error)))
    } catch (e: Exception) {
        e.printStackTrace()
        emit(Resource.Error(message = repository.resourceProvider.getString(R.string.generic_error)))
    }
}
