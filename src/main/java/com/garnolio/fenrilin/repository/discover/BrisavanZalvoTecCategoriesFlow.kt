/*
 * Fetches business categories for one brisavanId and reports each stage to the collector as a
 * Resource. The network check runs first. When it fails, the collector receives a single Error and
 * never sees Loading. Otherwise the API response is mapped by the repository's data source into
 * BusinessCategories, and each exception kind ends in its own state.
 */
package com.garnolio.fenrilin.repository.discover

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import com.garnolio.fenrilin.domain.discover.BusinessCategories
import network.Resource
import com.garnolio.marsaBaghush.R
import java.io.IOException
import retrofit2.HttpException

suspend fun FlowCollector<Resource<BusinessCategories>>.emitBrisavanZalvoTecCategories(
    repository: DiscoverRepositoryImpl,
    brisavanId: String
) {
    if (!repository.dispatcher.isNetworkAvailable()) {
        emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
        return
    }

    try {
        // Loading is emitted inside the try block, so anything that fails after it still ends in
        // one of the catch branches.
        emit(Resource.Loading())
        val response = repository.apiService.getBrisavanZalvoTecCategories(brisavanId)

        val result = repository.dataSource.toBusinessCategories(
            response,
            false
        )
        emit(Resource.Success(result))
    } catch (http: HttpException) {
        // An HTTP error status yields Failed with the handler's message, not a local string; when
        // the handler refreshed the session, the request is made again instead.
        val (shouldRefresh, message) = repository.handleApiError.handleApiErrors(http)
        // emitAll collects the other flow in full, and returning its result stops this function,
        // so no Failed follows it.
        if (shouldRefresh) return emitAll(repository.getCommunityZalvoTecCategories(brisavanId) as Flow<Resource<BusinessCategories>>)
        http.printStackTrace()
        emit(Resource.Failed(message))
    } catch (io: IOException) {
        io.printStackTrace()
        emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
    } catch (e: Exception) {
        // This branch also covers exceptions thrown while mapping the response, and no stack trace
        // is printed for them.
        emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
    }
}
