/*
 * Runs a search for detail posts filtered by category, district and search query, and emits each
 * stage to the collector as a Resource. With a network, Loading comes first, then the API call,
 * and Success follows once the DTO is mapped through the data source. Without a network, only a
 * no-internet Error is emitted. The error handling has the same shape as the listing emitter in
 * this package.
 */
package com.garnolio.fenrilin.repository.discover

import com.garnolio.fenrilin.domain.discover.ZalvoTecDetails
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import network.Resource
import retrofit2.HttpException

suspend fun FlowCollector<Resource<ZalvoTecDetails>>.emitZalvoTecPost(repository: DiscoverRepositoryImpl, category:String, district:String, searchQuery:String) {
    if (repository.dispatcher.isNetworkAvailable()) {
        try {
            emit(Resource.Loading())
            val zalvoTecPostDto=repository.apiService.getZalvoTecPost(category,district,searchQuery)
            val zalvoTecPost=repository.dataSource.toZalvoTecDetails(zalvoTecPostDto)
            emit(Resource.Success(zalvoTecPost))
        } catch (lastError: HttpException) {
            // HttpException is caught ahead of the catch-all Exception clause, so HTTP errors
            // reach handleApiErrors and end as Failed or a retry rather than a generic Error.
            val (isTokenExpired, errorMessage) = repository.handleApiError.handleApiErrors(lastError)
            // An expired token triggers a retry with the same arguments, whose results are emitted
            // in place of Failed.
            if (isTokenExpired) return emitAll(repository.getZalvoTecPost(category, district, searchQuery) as Flow<Resource<ZalvoTecDetails>>)
            lastError.printStackTrace()
            emit(Resource.Failed(errorMessage, 2))
        } catch (e: IOException) {
            e.printStackTrace()
            emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
        } catch (e: Exception) {
            emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
        }
    } else
        emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
}
