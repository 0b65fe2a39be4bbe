/*
 * Loads the home timeline and emits each stage into a flow collector. It emits Error when offline;
 * otherwise it emits Loading, calls the API, has the repository's data source turn the raw
 * response into Posts, and emits Success. HTTP, I/O and other exceptions each end in a single
 * terminal emission.
 */
package com.garnolio.fenrilin.repository.socail

import com.garnolio.fenrilin.domain.social.Posts
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import network.Resource
import retrofit2.HttpException

internal suspend fun FlowCollector<Resource<Posts>>.homeTimelineFlow(repository: SocialRepositoryImpl) {
    if (!repository.networkManager.isNetworkAvailable()) {
        emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
        return
    }
    try {
        emit(Resource.Loading())
        val response = repository.apiService.homeTimeline()
        // If this conversion throws something that is neither an HttpException nor an IOException,
        // the result is generic_error, not Failed.
        val posts = repository.dataSource.toHomeFeed(response)
        emit(Resource.Success(posts))
    } catch (ex: HttpException) {
        val error = repository.errorHandler.handleApiErrors(ex)
        // A flagged error triggers repository.homeTimeline() again, and its results are emitted
        // in place of Failed below.
        if (error.first)
            return emitAll(repository.homeTimeline() as Flow<Resource<Posts>>)
        ex.printStackTrace()
        // Failed is used only for HTTP errors the handler does not flag; network and other
        // failures use Error with a localized string.
        emit(Resource.Failed(error.second))
    } catch (ex: IOException) {
        ex.printStackTrace()
        emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
    } catch (ex: Exception) {
        emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
    }
}
