/*
 * Fetches business zones for one brisavanId and reports each stage to the collector as a Resource.
 * An offline device gets a single Error before any request is made. Otherwise Loading precedes the
 * API call, and the data source turns the response into BusinessZones for Success. HTTP, I/O and
 * other exceptions each map to their own state.
 */
package com.garnolio.fenrilin.repository.discover

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import com.garnolio.fenrilin.domain.discover.BusinessZones
import network.Resource
import com.garnolio.marsaBaghush.R
import java.io.IOException
import retrofit2.HttpException

suspend fun FlowCollector<Resource<BusinessZones>>.emitBrisavanZalvoTecZones(
    repository: DiscoverRepositoryImpl,
    brisavanId: String
) {
    if (!repository.dispatcher.isNetworkAvailable()) {
        emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
        return
    }

    try {
        emit(Resource.Loading())
        val response = repository.apiService.getBrisavanZalvoTecZones(brisavanId)

        val result = repository.dataSource.toBusinessZones(response)
        emit(Resource.Success(result))
    } catch (http: HttpException) {
        // After a session refresh the zones are requested again and their results are emitted in
        // place of Failed.
        val (shouldRefresh, message) = repository.handleApiError.handleApiErrors(http)
        if (shouldRefresh) return emitAll(repository.getCommunityZalvoTecZones(brisavanId) as Flow<Resource<BusinessZones>>)
        http.printStackTrace()
        emit(Resource.Failed(message))
    } catch (io: IOException) {
        // I/O failures during the call print their trace and end in the localized network-error
        // message.
        io.printStackTrace()
        emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
    } catch (e: Exception) {
        // Anything else, including a failure while mapping zones, falls through to the generic
        // error.
        emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
    }
}
