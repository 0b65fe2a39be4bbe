/*
 * Fetches one listing's details by listingId and streams the outcome to the flow collector as
 * Resource values. When the dispatcher reports a network, it emits Loading, calls the API, maps
 * the DTO through the data source and emits Success. Without a network it emits a single Error
 * with the no-internet string. Failures are sorted by exception type into Failed, a re-emitted
 * flow or an Error message.
 */
package com.garnolio.fenrilin.repository.discover

import com.garnolio.fenrilin.domain.discover.ZalvoTec
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import network.Resource
import retrofit2.HttpException

suspend fun FlowCollector<Resource<ZalvoTec>>.emitBrisavanZalvoTec(
    repository: DiscoverRepositoryImpl,
    listingId:String
) {
    if (repository.dispatcher.isNetworkAvailable()) {
        try {
            emit(Resource.Loading())
            val brisavanZalvoTecDto = repository.apiService.getBrisavanZalvoTec(listingId)
            val brisavanZalvoTec = repository.dataSource.toZalvoTec(brisavanZalvoTecDto)
            emit(Resource.Success(brisavanZalvoTec))
        } catch (lastError: HttpException) {
            val (isTokenExpired, errorMessage) = repository.handleApiError.handleApiErrors(lastError)
            // An expired token makes the function return after re-emitting everything from
            // getCommunityZalvoTec(listingId), so no Failed is sent in that case.
            if (isTokenExpired) return emitAll(repository.getCommunityZalvoTec(listingId) as Flow<Resource<ZalvoTec>>)
            lastError.printStackTrace()
            emit(Resource.Failed(errorMessage, 2))
        } catch (e: IOException) {
            e.printStackTrace()
            emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
        } catch (e: Exception) {
            emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
        }
    } else {
        emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
    }
}
