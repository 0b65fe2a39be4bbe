/*
 * Runs the body of a flow that loads beach pass invites, taking every collaborator from the shared
 * ManagementRepositoryImpl instance. With a network available it emits Loading, fetches the
 * invites from the API with no arguments, converts them through the data source and emits Success.
 * An HTTP error is passed to the API error handler, whose first value decides between collecting
 * the repository's getBeachPassesInvites flow again and emitting Failed with its second value. I/O
 * failures, other exceptions and an unavailable network produce an Error with the matching string
 * resource.
 */
package com.garnolio.fenrilin.repository.management

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import com.garnolio.fenrilin.domain.beach_pass.BeachPasses
import network.Resource
import com.garnolio.marsaBaghush.R
import java.io.IOException
import retrofit2.HttpException

/** Flow body of [ManagementRepositoryImpl.getBeachPassesInvites]: emits loading, then the passes or an error. */
internal class ManagementRepositoryImplGetBeachPassesInvites(
    private val repository: ManagementRepositoryImpl,
) {
    suspend operator fun invoke(collector: FlowCollector<Resource<BeachPasses>>) {
        // Only the no-connection branch skips the Loading emission.
        when (repository.contextProvider.isNetworkAvailable()) {
            true -> {
                try {
                    collector.emit(Resource.Loading())
                    val response = repository.apiService.getBeachPassesInvites()
                    val networkResponse = repository.dataSource.toBeachPasses(response)
                    collector.emit(Resource.Success(networkResponse))
                } catch (httpException: HttpException) {
                    val apiError = repository.handleApiError.handleApiErrors(httpException)
                    if (apiError.first) {
                        // Forwards everything the fresh getBeachPassesInvites flow emits, and the
                        // return stops Failed from being emitted as well.
                        collector.emitAll(repository.getBeachPassesInvites())
                        return
                    }
                    httpException.printStackTrace()
                    collector.emit(Resource.Failed(apiError.second))
                } catch (ioException: IOException) {
                    ioException.printStackTrace()
                    collector.emit(
                        Resource.Error(
                            repository.resourceProvider.getString(R.string.network_error)
                        )
                    )
                } catch (ex: Exception) {
                    // The HttpException and IOException clauses come first, so only exceptions
                    // matching neither reach this branch, which emits the generic error text
                    // without printing a stack trace.
                    collector.emit(
                        Resource.Error(
                            repository.resourceProvider.getString(R.string.generic_error)
                        )
                    )
                }
            }

            false -> {
                collector.emit(
                    Resource.Error(
                        repository.resourceProvider.getString(R.string.no_internet_connection)
                    )
                )
            }
        }
    }
}
