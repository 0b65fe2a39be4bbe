/*
 * Fetches a single post by id, type, flag and index as a cold flow of Resource states, mapping the
 * response through dataSource.toHomeFeed into Posts. Offline, the flow emits one Error and ends
 * without Loading; online, it emits Loading, then one of Success, Failed or Error.
 */
package com.garnolio.fenrilin.repository.socail

import com.garnolio.fenrilin.domain.social.Posts
import network.Resource
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException

internal fun SocialRepositoryImpl.postDetails(request: PostActionRequestModel): Flow<Resource<Posts?>> = flow {
    val model: Posts?
    if (!networkManager.isConnected()) {
        emit(Resource.Error(message = resourceProvider.getString(R.string.no_internet_connection)))
        return@flow
    }
    try {
        emit(Resource.Loading())
        model =
            apiService.postDetails(request.id, request.type, request.flag, request.index).let {
                dataSource.toHomeFeed(it)
            }

        emit(Resource.Success(data = model))
    } catch (exception: HttpException) {
        // The pair's first value decides a rerun: when true, this whole flow is built again with
        // the same request and its emissions are forwarded, so a collector sees Loading a second
        // time.
        val error = errorHandler.handleApiErrors(exception)
        if (error.first) {
            emitAll(postDetails(request) as Flow<Resource<Posts?>>)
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
