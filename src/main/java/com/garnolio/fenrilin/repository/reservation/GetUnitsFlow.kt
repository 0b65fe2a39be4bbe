/*
 * Loads the units for one community over the network and reports them to a flow collector as
 * Resource values. The invoke operator takes the collector and gets its network check, API
 * service, error handler and resource provider from the repository. When online it emits Loading,
 * then Success with the Units from ReservationMapper.mapUnits, or a single Failed or Error. When
 * offline it emits only the no-connection Error.
 */
package com.garnolio.fenrilin.repository.reservation

import com.garnolio.fenrilin.domain.service.Units
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import network.Resource
import app.reservation.mapper.ReservationMapper
import retrofit2.HttpException

class GetUnitsFlow(
    private val repository: ReservationRepositoryImpl,
    private val communityId: String
) {

    suspend operator fun invoke(collector: FlowCollector<Resource<Units>>) {
        if (repository.networkManager.isNetworkAvailable()) {
            try {
                collector.emit(Resource.Loading())
                repository.apiService.getUnits(communityId).let {
                    val resData = ReservationMapper.mapUnits(it)
                    collector.emit(Resource.Success(resData))
                }
            } catch (httpError: HttpException) {
                // The error handler supplies both whether a refresh is needed and the message to
                // show. After a refresh the request is made again and its results replace Failed.
                val (refreshNeeded, message) = repository.errorHandler.handleApiErrors(httpError)
                if (refreshNeeded) {
                    // With the refresh flag set, all further output comes from the repository's
                    // getReservationDetails flow for this community id, and no Failed is emitted.
                    return collector.emitAll(repository.getReservationDetails(communityId))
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
