/*
 * Fetches announcements for one community and language and reports each stage to a flow collector
 * as Resource values. The repository supplies the network check, API service, mapper, error
 * handler and string resources, and this class puts them in order. With a connection it emits
 * Loading, then either Success with the mapped data or one failure value chosen by exception type.
 * An HTTP error that the handler marks for retry is replaced by the repository's own announcements
 * flow.
 */
package com.garnolio.fenrilin.repository.notifications

import com.garnolio.fenrilin.domain.notifications.announcements.AnnouncementsModel
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import network.Resource
import retrofit2.HttpException

class AllAnnouncementsFlow(
    private val repository: NotificationsRepositoryImpl,
    private val token: String,
    private val communityId: String,
    private val languageCode: String
) {
    suspend operator fun invoke(collector: FlowCollector<Resource<AnnouncementsModel>>) {
        // When offline, the request is never attempted and no Loading is emitted; only the
        // no-connection Error goes out.
        if (repository.contextProvider.isNetworkAvailable()) {
            try {
                collector.emit(Resource.Loading())

                val response = repository.apiService.getAnnouncements(token, communityId, languageCode)

                val data = repository.mapper.mapAnnouncements(response)

                collector.emit(Resource.Success(data))

            } catch (httpError: HttpException) {

                val handledError = repository.handleApiError.handleApiErrors(httpError)

                // The error handler asks for the request to be run again
                // getAllAnnouncements passes its (userId, communityId, languageCode) to this class as
                // (languageCode, userId, communityId), so they go back in the method's order here.
                if (handledError.first) {
                    collector.emitAll(repository.getAllAnnouncements(communityId, languageCode, token))
                    // Returning here skips the Failed emission below once the retried flow has
                    // completed.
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
