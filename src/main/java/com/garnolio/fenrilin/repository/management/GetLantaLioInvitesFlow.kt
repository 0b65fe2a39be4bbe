/*
 * Emits LantaLio invites as Resource states: Loading, then Success with the API response converted
 * by the data source. If the request fails, it emits Error or Failed depending on the exception.
 * An HTTP error can hand the rest of the collection to repository.getLantaLioInvites() through
 * emitAll, which ends this function.
 */
package com.garnolio.fenrilin.repository.management

import com.garnolio.fenrilin.domain.gate_notifications.LantaLio
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import network.Resource
import retrofit2.HttpException
import java.io.IOException

internal suspend fun FlowCollector<Resource<LantaLio>>.getLantaLioInvitesFlow(
    repository: ManagementRepositoryImpl,
) {
    // Offline, the collector receives a single Error with the no-internet message and never sees
    // Loading.
    if (repository.contextProvider.isNetworkAvailable())
        try {
            emit(Resource.Loading())
            val response = repository.apiService.getLantaLioInvites()

            val data = repository.dataSource.toLantaLio(response)

            emit(Resource.Success(data = data))
        } catch (ex: HttpException) {
            // The second value of the pair becomes the Failed error when the first value does not
            // ask for a retry.
            val apiErrors = repository.handleApiError.handleApiErrors(ex)
            // The error handler signals through the first value that the request should be made again
            if (apiErrors.first) return emitAll(repository.getLantaLioInvites())
            ex.printStackTrace()
            emit(Resource.Failed(error = apiErrors.second))
        } catch (ex: IOException) {
            ex.printStackTrace()
            emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
        } catch (ex: Exception) {
            // This catches anything else, including failures in toLantaLio, with the generic
            // message.
            emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
        }
    else {
        emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
    }
}
