/*
 * Turns a request for the courts of one category into Resource states sent to the caller's
 * collector. It reads its network manager, API service, data source, error handler and strings
 * from the repository. The API call takes only the category; the selected index goes to the data
 * source's mapping and to the repeated request.
 */
package com.garnolio.fenrilin.repository.reservation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import com.garnolio.fenrilin.domain.reservation.courts.CourtsOfCategory
import com.garnolio.marsaBaghush.R
import network.Resource
import java.io.IOException
import retrofit2.HttpException

class GetCourtsBlock(
    private val repository: ReservationRepositoryImpl,
    private val categoryId: String,
    private val selectedIndex: Int
) {
    suspend fun invoke(collector: FlowCollector<Resource<CourtsOfCategory>>) {
        // When offline, the collector receives only the no-connection Error, because Loading is
        // emitted just after this check passes.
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
                repository.apiService.getCourtsOfCategory(categoryId)
            // The data source does the mapping here, unlike the time-slot block, and needs the
            // selected index together with the raw response.
            val result = repository.dataSource.mapCourtsOfCategory(apiResponse,selectedIndex)
            collector.emit(Resource.Success(result))
        } catch (exception: HttpException) {
            val errorPair = repository.errorHandler.handleApiErrors(exception)
            // When the first value of the pair is true, the repository is asked again with the
            // same category and selected index, and its results are emitted in place of the failure.
            if (errorPair.first) {
                // The return stops the block here, so Failed is emitted only when the pair's first
                // value is false.
                return collector.emitAll(repository.getReservationSlots(categoryId,selectedIndex))
            }
            exception.printStackTrace()
            collector.emit(Resource.Failed(errorPair.second))
        } catch (exception: IOException) {
            // This branch handles I/O failures during the call. The stack trace is printed, and
            // the caller gets the network-error string rather than a message from the error
            // handler.
            exception.printStackTrace()
            collector.emit(
                Resource.Error(
                    repository.resourceProvider.getString(
                        R.string.network_error
                    )
                )
            )
        } catch (exception: Exception) {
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
