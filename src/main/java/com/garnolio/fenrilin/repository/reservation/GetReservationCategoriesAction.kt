/*
 * Loads reservation categories as a flow of Resource states, following the same flow as the
 * history action: the offline check emits Error and stops before any Loading, otherwise Loading is
 * followed by Success with the mapped Categories.
 */
package com.garnolio.fenrilin.repository.reservation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import com.garnolio.fenrilin.domain.reservation.categories.Categories
import network.Resource
import com.garnolio.marsaBaghush.R
import java.io.IOException
import retrofit2.HttpException

internal suspend fun FlowCollector<Resource<Categories>>.getReservationCategoriesAction(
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

        val categories = repository.apiService.getReservationCategories()
        // Any exception thrown while mapping that is neither HTTP nor I/O falls through to the
        // generic Exception branch, so the caller sees the generic error message.
        val item = repository.dataSource.mapCategories(categories)

        emit(Resource.Success(data = item))
    } catch (httpException: HttpException) {
        // When the pair's first value is true, getReservations is called again and its results are
        // emitted; otherwise Failed is emitted with the second value.
        val callback = repository.errorHandler.handleApiErrors(httpException)
        if (callback.first) return emitAll(repository.getReservations())

        httpException.printStackTrace()
        emit(Resource.Failed(message = callback.second))
    } catch (ioException: IOException) {
        // This branch must stay ahead of the Exception catch, which would otherwise take I/O
        // failures and report the generic message instead of the network one.
        ioException.printStackTrace()
        emit(Resource.Error(message = repository.resourceProvider.getString(R.string.network_error)))
    } catch (e: Exception) {
        e.printStackTrace()
        emit(Resource.Error(message = repository.resourceProvider.getString(R.string.generic_error)))
    }
}
