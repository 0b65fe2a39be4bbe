/*
 * Loads one user's profile image by user id and streams the result to a flow collector as Resource
 * values. Connectivity, the API service, error handling and strings come from the repository, but
 * mapping calls NotificationMapper directly instead of the repository's mapper. Loading comes
 * before Success. HTTP errors become Failed, I/O faults a network-error message and anything else
 * a generic message, while a retryable HTTP error runs the same request again through the
 * repository.
 */
package com.garnolio.fenrilin.repository.notifications

import app.mapping.NotificationMapper
import com.garnolio.fenrilin.domain.common.ProfileImage
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import network.Resource
import retrofit2.HttpException

class AnnouncementsUserImagesFlow(
    private val repository: NotificationsRepositoryImpl,
    private val token: String,
    private val userId: String
) {
    suspend operator fun invoke(collector: FlowCollector<Resource<ProfileImage>>) {
        if (repository.contextProvider.isNetworkAvailable()) {
            try {
                collector.emit(Resource.Loading())

                val response = repository.apiService.getProfileImage(token, userId)

                val data = NotificationMapper.mapProfileImage(response)

                collector.emit(Resource.Success(data))

            } catch (httpError: HttpException) {

                val handledError = repository.handleApiError.handleApiErrors(httpError)

                // The error handler asks for the request to be run again
                if (handledError.first) {
                    collector.emitAll(repository.getAnnouncementsUserImages(token, userId))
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
