/*
 * Mirrors the event-details flow for the whole event list: a connectivity check, then Loading and
 * a converted Success. On failure the errorHandler pair either hands off to getEvents or leads to
 * Failed with code 2.
 */
package com.garnolio.fenrilin.repository.socail

import com.garnolio.fenrilin.domain.social.Posts
import network.Resource
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.emitAll
import retrofit2.HttpException
import java.io.IOException

internal fun SocialRepositoryImpl.getEventsFlow(): Flow<Resource<Posts>> = flow {
    if (networkManager.isConnected()) {
        try {
            emit(Resource.Loading())
            val eventsResponse = apiService.getEvents()

            // Convert response to domain model
            val events = dataSource.toHomeFeed(eventsResponse)
            emit(Resource.Success(events))
        } catch (httpException: HttpException) {
            val apiExceptionError = errorHandler.handleApiErrors(httpException)
            // When the handler's first value is true, getEvents() is called again and its results
            // are emitted in place of Failed.
            if (apiExceptionError.first)
                // Because emitAll returns Unit, returning it ends the block after the delegated
                // states and skips Failed.
                return@flow emitAll(getEvents() as Flow<Resource<Posts>>)

            httpException.printStackTrace()
            emit(Resource.Failed(apiExceptionError.second, 2))


        } catch (e: IOException) {
            e.printStackTrace()
            // Transport failures such as timeouts land here instead of in the generic catch below.
            emit(Resource.Error(resourceProvider.getString(R.string.network_error)))
        } catch (e: Exception) {
            emit(Resource.Error(resourceProvider.getString(R.string.generic_error)))
        }
    } else {
        // Offline collectors receive only this Error, without a preceding Loading.
        emit(Resource.Error(resourceProvider.getString(R.string.no_internet_connection)))
    }
}
