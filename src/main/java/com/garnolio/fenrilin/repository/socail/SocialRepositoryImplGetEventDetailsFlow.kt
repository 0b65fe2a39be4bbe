/*
 * Builds a cold flow that loads one event's details as Resource states: Loading first, then
 * Success with the converted Posts, or an error state. Connectivity is checked before anything is
 * emitted, so an offline collector gets a single Error and no request is made. HTTP failures go
 * through errorHandler, whose pair decides between delegating to getEventDetails and emitting
 * Failed, while IO and other exceptions become localized Error messages.
 */
package com.garnolio.fenrilin.repository.socail

import com.garnolio.fenrilin.domain.social.Posts
import network.Resource
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException

internal fun SocialRepositoryImpl.getEventDetailsFlow(eventId: String): Flow<Resource<Posts>> = flow {
    if (networkManager.isConnected()) {
        try {
            emit(Resource.Loading())
            val eventsResponse = apiService.getEventDetails(eventId)

            // Convert response to domain model
            val events = dataSource.toHomeFeed(eventsResponse)
            emit(Resource.Success(events))
        } catch (httpException: HttpException) {
            val apiExceptionError = errorHandler.handleApiErrors(httpException)
            // When the handler's first value is true, getEventDetails(eventId) is called and its
            // states are emitted; otherwise Failed with code 2 is emitted.
            if (apiExceptionError.first) {
                emitAll(getEventDetails(eventId) as Flow<Resource<Posts>>)
                // Ends the builder once the delegated flow completes, so the Failed emission below
                // is never reached on this path.
                return@flow
            }

            httpException.printStackTrace()
            emit(Resource.Failed(apiExceptionError.second, 2))


        } catch (e: IOException) {
            e.printStackTrace()
            // The IOException catch must stay ahead of the Exception catch, since IOException is a
            // subclass and would otherwise get the generic message.
            emit(Resource.Error(resourceProvider.getString(R.string.network_error)))
        } catch (e: Exception) {
            emit(Resource.Error(resourceProvider.getString(R.string.generic_error)))
        }
    } else {
        emit(Resource.Error(resourceProvider.getString(R.string.no_internet_connection)))
    }
}
