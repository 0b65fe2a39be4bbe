/*
 * Turns one Brisavan deals request into resource values on the caller's flow, using the
 * repository's connectivity check, strings, API, mapper and error handler. Loading comes first,
 * then mapped data, a delegated community-deals flow, or an error chosen by exception type.
 */
package com.garnolio.fenrilin.repository.discover

import com.garnolio.fenrilin.domain.discover.BusinessCategories
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import network.Resource
import retrofit2.HttpException

// Emits loading, then the Brisavan discover deals or an error resource.
internal suspend fun FlowCollector<Resource<BusinessCategories>>.emitBrisavanDiscoverDeals(
    repository: DiscoverRepositoryImpl,
    query: String
) {
    // Offline callers get only an Error, with no Loading before it.
    if (repository.dispatcher.isConnected().not()) {
        val errorMessage = repository.resourceProvider.getString(R.string.no_internet_connection)
        emit(Resource.Error(errorMessage))
        return
    }

    try {
        emit(Resource.Loading())
        val data = repository.apiService.getBrisavanDiscoverDeals(query)
        emit(Resource.Success(repository.dataSource.toDealsCategories(data)))
    } catch (e: HttpException) {
        // First value decides whether the request is made again through the repository; second is
        // the message carried by Failed.
        val pair = repository.handleApiError.handleApiErrors(e)
        if (pair.first) {
            // The community flow's values are forwarded and then this function returns, so no
            // Failed is emitted after them.
            return emitAll(repository.getCommunityDiscoverDeals(query) as Flow<Resource<BusinessCategories>>)
        }

        e.printStackTrace()
        emit(Resource.Failed(pair.second, 2))

    } catch (e: IOException) {
        e.printStackTrace()
        emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))

    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
    }

}
