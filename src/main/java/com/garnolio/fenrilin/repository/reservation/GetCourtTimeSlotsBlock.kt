/*
 * Turns one court time-slot request into Resource states sent to the caller's collector. It uses
 * the network manager, API service, error handler and string provider held by the repository. When
 * online, it emits Loading, fetches slots for the category and date, maps them with
 * ReservationMapper and emits Success. Each kind of failure ends in its own state.
 */
package com.garnolio.fenrilin.repository.reservation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import com.garnolio.fenrilin.domain.reservation.courts.CourtSlots
import com.garnolio.marsaBaghush.R
import network.Resource
import app.reservation.mapper.ReservationMapper
import java.io.IOException
import retrofit2.HttpException

class GetCourtTimeSlotsBlock(
    private val repository: ReservationRepositoryImpl,
    private val categoryId: String,
    private val date: String
) {
    suspend fun invoke(collector: FlowCollector<Resource<CourtSlots>>) {
        // This check sits before the try, so an offline caller gets only the no-connection Error
        // and never sees a Loading state.
        if (!repository.networkManager.isConnected()) {
            collector.emit(
                Resource.Error(
                    repository.resourceProvider.getString(R.string.no_internet_connection)
                )
            )
            return
        }
        try {
            collector.emit(Resource.Loading())
            val apiResponse =
                repository.apiService.getCourtsTimeSlots(categoryId,date)


            // Mapping runs inside the try. If the mapper throws anything other than an
            // HttpException or IOException, the generic Error branch handles it.
            val result = ReservationMapper.mapCourtSlots(apiResponse)
            collector.emit(Resource.Success(result))
        } catch (exception: HttpException) {
            val errorPair = repository.errorHandler.handleApiErrors(exception)
            // When the first value of the pair is true, the repository is asked again with the
            // same category and date, and its results are emitted in place of the failure.
            if (errorPair.first) {
                // Returning here ends the block, so a failure whose pair has true as its first
                // value never also emits Failed.
                return collector.emitAll(repository.getAvailability(categoryId,date))
            }
            exception.printStackTrace()
            collector.emit(Resource.Failed(errorPair.second))
        } catch (exception: IOException) {
            exception.printStackTrace()
            collector.emit(
                Resource.Error(
                    repository.resourceProvider.getString(
                        R.string.network_error
                    )
                )
            )
        } catch (exception: Exception) {
            // This branch catches whatever the two earlier branches do not. It emits only the
            // generic-error string and never uses the error handler.
            exception.printStackTrace()
            collector.emit(
                Resource.Error(
                    repository.resourceProvider.getString(
                        R.string.generic_error
                    )
                )
            )
        }
    }
}
