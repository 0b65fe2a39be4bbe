/*
 * Loads the notifications home model and reports each stage to the given collector as a Resource,
 * in the same order as the districts collector: a connectivity check, Loading, the API call,
 * mapping by ResponseMapper.mapNotificationsHome, then Success. HTTP failures go to the
 * repository's error handler, which may restart fetchNotifications, and I/O or other failures
 * become localized Error messages.
 */
package com.garnolio.fenrilin.repository.authentication

import app.mapper.ResponseMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import com.garnolio.fenrilin.domain.social.notifications.NotificationsHomeModel
import com.garnolio.marsaBaghush.R
import network.Resource
import retrofit2.HttpException
import java.io.IOException

class FetchNotificationsCollector(private val repository:AuthenticationRepositoryImpl) {


    suspend operator fun invoke(collector: FlowCollector<Resource<NotificationsHomeModel>>) {
        if (repository.dispatchers.isNetworkAvailable().not()) {
            collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
            return
        }
        try {
            collector.emit(Resource.Loading())
            val response = repository.apiService.notifications()
            val mappedModel = ResponseMapper.mapNotificationsHome(response)
            collector.emit(Resource.Success(mappedModel))

        } catch (e: HttpException) {
            // Unlike the districts fetch, the handler gets an extra true argument; the returned
            // pair decides between retrying and reporting result.second.
            val result = repository.handleApiError.handleApiErrors(e, true)
            if (result.first) {
                // The retry's results go to this collector in place of the error.
                return collector.emitAll(repository.fetchNotifications() as Flow<Resource<NotificationsHomeModel>>)
            }
            e.printStackTrace()
            // The handler's message goes out with the same fixed code 2 as in the districts fetch.
            collector.emit(Resource.ErrorWithCode(result.second, 2))
        } catch (e: IOException) {
            e.printStackTrace()
            collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
        } catch (e: Exception) {
            collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
        }

    }
}
