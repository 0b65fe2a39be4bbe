/*
 * Fetches notifications for a token and streams the outcome to a flow collector as Resource
 * values. The repository supplies the connectivity check, API service, mapper, error handler and
 * strings. With a connection it emits Loading, then either Success or one Error or Failed value,
 * depending on which exception the request or mapping throws. An HTTP error that the handler flags
 * for retry hands the collector to a fresh repository flow instead.
 */
package com.garnolio.fenrilin.repository.notifications

import com.garnolio.fenrilin.domain.notifications.NotificationsModel
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import network.Resource
import retrofit2.HttpException

class AllNotificationsFlow(
    private val repository: NotificationsRepositoryImpl,
    private val token: String
) {
    suspend operator fun invoke(collector: FlowCollector<Resource<NotificationsModel>>) {
        if (repository.contextProvider.isNetworkAvailable()) {
            try {
                collector.emit(Resource.Loading())

                val response = repository.apiService.getNotifications(token)

                val data = repository.mapper.mapNotifications(response)

                collector.emit(Resource.Success(data))

            } catch (httpError: HttpException) {

                // The result's first component is the retry flag, and its second is the message
                // carried by Failed.
                val handledError = repository.handleApiError.handleApiErrors(httpError)

                // The error handler asks for the request to be run again
                if (handledError.first) {
                    collector.emitAll(repository.getAllNotifications(token))
                    return
                }

                httpError.printStackTrace()
                collector.emit(Resource.Failed(handledError.second))

            } catch (e: IOException) {
                e.printStackTrace()
                collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
            } catch (e: Exception) {
                collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
            }
        } else {
            collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
        }
    }
}
