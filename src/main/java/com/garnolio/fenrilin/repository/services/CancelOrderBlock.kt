/*
 * Sends a cancel request for an order through the API's deletePost call and streams the outcome to
 * a collector as Resource values. The checks run in the same order as in the add-service block:
 * connectivity first, then Loading, the call, and Success with the mapped status. HTTP errors go
 * to the repository's error handler, and the pair it returns decides between collecting
 * repository.cancelOrder again and emitting Failed.
 */
package com.garnolio.fenrilin.repository.services

import com.garnolio.fenrilin.domain.common.Status
import network.Resource
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import retrofit2.HttpException
import java.io.IOException

internal class CancelOrderBlock(
    private val repository: ServicesRepositoryImpl,
    private val request: PostActionRequestModel
) {
    suspend fun collect(collector: FlowCollector<Resource<Status>>) {
        if (repository.networkManager.isConnected()) {
            try {
                collector.emit(Resource.Loading())
                val response = repository.apiService.deletePost(request)
                val status = mapper2.ResponseMapper.mapStatus(response)
                collector.emit(Resource.Success(status))

            } catch (error: HttpException) {
                // The pair's first element chooses whether to collect the repository flow again,
                // and the second is the message carried by Failed.
                val (isUnauthorized, message) = repository.errorHandler.handleApiErrors(
                    error
                )

                if (isUnauthorized) {
                    // emitAll suspends until the repository's cancelOrder flow finishes, and the
                    // return then skips the Failed emission below.
                    return collector.emitAll(repository.cancelOrder(request) as Flow<Resource<Status>>)
                }
                error.printStackTrace()
                collector.emit(
                    Resource.Failed(message)
                )
            } catch (error: IOException) {
                error.printStackTrace()
                collector.emit(
                    Resource.Error(
                        repository.resourceProvider.getString(
                            R.string.network_error
                        )
                    )
                )
            } catch (error: Exception) {

                // Exceptions other than HTTP and IO errors, such as a failure inside mapStatus,
                // end as the generic error message.
                collector.emit(
                    Resource.Error(
                        repository.resourceProvider.getString(
                            R.string.generic_error
                        )
                    )
                )
            }
        } else {
            // Without a connection no Loading is emitted, and the collector receives only this
            // Error.
            collector.emit(
                Resource.Error(
                    repository.resourceProvider.getString(
                        R.string.no_internet_connection
                    )
                )
            )
        }

    }
}
