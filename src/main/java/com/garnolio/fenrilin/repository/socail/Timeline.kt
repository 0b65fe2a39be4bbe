/*
 * Loads one timeline page, selected by pageKey and pageToken, as a flow of Resource states, using
 * dataSource.toHomeFeed to turn the response into Posts. It follows the same order as the other
 * calls in this package: a connectivity check first, then Loading, then Success or one of the
 * error branches.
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

internal fun SocialRepositoryImpl.timeline(
    pageKey: String,
    pageToken: String
): Flow<Resource<Posts?>> = flow {
    val model: Posts?
    if (!networkManager.isConnected()) {
        emit(Resource.Error(message = resourceProvider.getString(R.string.no_internet_connection)))
        return@flow
    }
    try {
        emit(Resource.Loading())

        model = apiService.timeline(
            pageKey, pageToken
        ).let {
            dataSource.toHomeFeed(it)
        }

        emit(Resource.Success(data = model))
    } catch (exception: HttpException) {
        // A true first value reruns timeline with the same page arguments and forwards everything
        // it emits; an HttpException in that rerun goes through this same check again.
        val error = errorHandler.handleApiErrors(exception)
        if (error.first) {
            emitAll(
                timeline(
                    pageKey, pageToken
                ) as Flow<Resource<Posts?>>
            )
            return@flow
        }

        exception.printStackTrace()
        emit(
            Resource.Failed(
                error = error.second
            )
        )
    } catch (e: IOException) {
        e.printStackTrace()
        emit(Resource.Error(message = resourceProvider.getString(R.string.network_error)))
    } catch (e: Exception) {
        emit(Resource.Error(message = resourceProvider.getString(R.string.generic_error)))
    }
}
