/*
 * Fetches the favorites ZalvoTec from the API and reports each stage of that call to the given
 * FlowCollector as Resource values. It uses the shared apiService, dataSource, handleApiError,
 * dispatcher and resourceProvider held by DiscoverRepositoryImpl. A successful call emits Loading
 * and then Success with the mapped data. Failures become Failed or Error, depending on the
 * exception type.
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

internal class GetZalvoTecFavoritesFlow(
    private val repository: DiscoverRepositoryImpl
) {

    suspend operator fun invoke(
        emit: FlowCollector<Resource<ZalvoTec>>
    ) {
        // When offline, the only item emitted is the no-internet Error, and Loading is never sent.
        if (repository.dispatcher.isConnected()) {
            try {
                emit.emit(Resource.Loading())

                val responseModel = repository.apiService.getZalvoTecFavorites()
                val data = repository.dataSource.toZalvoTec(responseModel)

                emit.emit(Resource.Success(data))
            } catch (error: HttpException) {
                // handleApiErrors gives back a pair: whether the error counts as not logged in,
                // and the message that Failed uses.
                val (notLogin, message) = repository.handleApiError.handleApiErrors(error)
                if (notLogin) {
                    // Return stops this call once the repository's own favorites flow has been
                    // fully collected, so no Failed follows its items.
                    return emit.emitAll(repository.getZalvoTecFavorites() as Flow<Resource<ZalvoTec>>)
                }
                error.printStackTrace()
                emit.emit(Resource.Failed(message, 2))
            } catch (error: IOException) {
                error.printStackTrace()
                emit.emit(Resource.Error(message = repository.resourceProvider.getString(R.string.network_error)))
            } catch (error: Exception) {
                emit.emit(Resource.Error(message = repository.resourceProvider.getString(R.string.generic_error)))
            }
        } else {
            emit.emit(Resource.Error(message = repository.resourceProvider.getString(R.string.no_internet_connection)))
        }
    }
}
