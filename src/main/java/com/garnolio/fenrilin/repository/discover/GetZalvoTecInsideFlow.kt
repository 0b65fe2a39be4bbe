/*
 * Loads one ZalvoTec listing by listingId and emits its stages into the caller's FlowCollector as
 * Resource values. Every dependency is read from the DiscoverRepositoryImpl instance it is given.
 * The listingId is fixed at construction. On success it emits Loading and then Success. An HTTP
 * failure is turned into Failed, or it hands off to the repository's own getZalvoTecInside flow.
 * I/O failures, other failures and missing connectivity each map to an Error with a different
 * string resource.
 */
package com.garnolio.fenrilin.repository.discover

import com.garnolio.fenrilin.domain.discover.ZalvoTec
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import network.Resource
import retrofit2.HttpException
import java.io.IOException

internal class GetZalvoTecInsideFlow(
    private val repository: DiscoverRepositoryImpl,
    private val listingId: String
) {
    suspend operator fun invoke(
        emit: FlowCollector<Resource<ZalvoTec>>
    ) {
        // If there is no connection, a single Error is emitted and the API is never called.
        if (repository.dispatcher.isConnected()) {
            try {
                emit.emit(Resource.Loading())

                // The listingId is passed to the API exactly as given, with no blank or format
                // check made here.
                val responseModel = repository.apiService.getZalvoTecInside(listingId)
                val data = repository.dataSource.toZalvoTec(responseModel)

                emit.emit(Resource.Success(data))
            } catch (error: HttpException) {
                // The pair from handleApiErrors decides the branch: its first value picks the
                // not-logged-in path, and its second is the Failed message.
                val (notLogin, message) = repository.handleApiError.handleApiErrors(error)

                if (notLogin) {
                    // On a not-logged-in error, getZalvoTecInside is called with the same
                    // listingId and its results are emitted in place of Failed.
                    return emit.emitAll(repository.getZalvoTecInside(listingId) as Flow<Resource<ZalvoTec>>)
                }

                error.printStackTrace()
                emit.emit(
                    Resource.Failed(message, 2)
                )
            } catch (error: IOException) {
                error.printStackTrace()
                emit.emit(Resource.Error(message = repository.resourceProvider.getString(R.string.network_error)))
            } catch (error: Exception) {
                // This branch is listed last, so HttpException and IOException reach their own
                // branches first. Any other failure, including one thrown while mapping in
                // toZalvoTec, ends up here.
                error.printStackTrace()
                emit.emit(
                    Resource.Error(
                        message = repository.resourceProvider.getString(R.string.generic_error)
                    )
                )
            }
        } else {
            emit.emit(Resource.Error(message = repository.resourceProvider.getString(R.string.no_internet_connection)))
        }
    }
}
