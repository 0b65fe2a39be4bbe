/*
 * Loads a post's comments as a flow of Resource states. It checks connectivity, emits Loading,
 * calls the comments endpoint with fields of the request model and maps the response through the
 * data source into Posts before emitting Success. Failures become Failed or Error with a message,
 * or an HTTP error may hand off to a fresh load.
 */
package com.garnolio.fenrilin.repository.socail

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import com.garnolio.fenrilin.domain.social.Posts
import network.Resource
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel
import com.garnolio.marsaBaghush.R
import retrofit2.HttpException
import java.io.IOException

internal suspend fun FlowCollector<Resource<Posts>>.loadCommentPostFlow(
    repository: SocialRepositoryImpl,
    model: PostActionRequestModel
) {
    // Without a connection nothing is requested and a single Error is emitted, with no Loading
    // before it.
    val networkAvailable = repository.networkManager.isConnected()
    if (networkAvailable) {
        try {
            emit(Resource.Loading())

            // The four fields are passed by position, so their order must match the loadComments
            // parameters.
            val response = repository.apiService.loadComments(
                model.id, model.type, model.flag, model.index
            )
            // Any non-IO exception from this mapping falls through to the generic Error branch.
            val dataModel = repository.dataSource.toPosts(response)
            emit(Resource.Success(data = dataModel))


        }catch (e: HttpException) {
            val errorResponse = repository.errorHandler.handleApiErrors(e)
            // When the handler requests it, loadCommentPost is called again and its results are
            // emitted in place of Failed.
            if (errorResponse.first) {
                // Call the function again
                return emitAll(repository.loadCommentPost(model) as Flow<Resource<Posts>>)
            }
            // Report the HTTP failure
            e.printStackTrace()
            emit(Resource.Failed(message = errorResponse.second as String))
        }
        catch (e: IOException) {
            // Handle IO errors
            e.printStackTrace()
            // IOException is caught before the general Exception, so network failures keep their
            // own message.
            emit(Resource.Error(message = repository.resourceProvider.getString(R.string.network_error)))
        }
        catch (e: Exception) {
            // Handle other general exceptions
            emit(Resource.Error(message = repository.resourceProvider.getString(R.string.generic_error)))
        }
    }
    else {
        // Handle no internet connection
        emit(Resource.Error(message = repository.resourceProvider.getString(R.string.no_internet_connection)))
    }

}
