/*
 * Emits the states of one time-slot request, keyed by unit id and date, into a flow collector.
 * Connectivity is checked first; then Loading is sent, followed by either a Success holding the
 * mapped response or an error state. HTTP errors pass through the repository's error handler,
 * which can hand the collector over to a fresh repository flow; I/O and other exceptions become
 * localized messages.
 */
package com.garnolio.fenrilin.repository.services

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import com.garnolio.fenrilin.domain.service.TimeSlots
import network.Resource
import com.garnolio.marsaBaghush.R
import java.io.IOException
import retrofit2.HttpException

suspend fun FlowCollector<Resource<TimeSlots?>>.emitTimeSlots(repository: ServicesRepositoryImpl, unitId : String, date : String)
{
    // Offline callers get only this Error, with no Loading before it.
    if (!repository.networkManager.isConnected()) {
        emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
        return
    }
    try {
        emit(Resource.Loading())
        val res = repository.apiService.getTimeSlots(unitId, date)

        emit(Resource.Success(app.util.RepositoryDependency.toTimeSlots(res)))
    }
    catch (e: HttpException) {
        val errorResponse = repository.errorHandler.handleApiErrors(e)
        // Retry the request when the error handler asks for it (e.g. after a token refresh)
        if (errorResponse.first){
            return emitAll(repository.getTimeSlots(unitId, date) as Flow<Resource<TimeSlots?>>)
        }
        e.printStackTrace()
        emit(Resource.Failed(errorResponse.second))
    } catch (e: IOException) {
        e.printStackTrace()
        emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
    }
    catch (e: Exception) {
        emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
    }
}
