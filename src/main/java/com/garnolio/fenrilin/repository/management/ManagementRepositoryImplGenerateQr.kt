/*
 * Runs the body of a flow that requests a QR code for an invite, using collaborators taken from
 * the shared ManagementRepositoryImpl instance. When the network is available it emits Loading,
 * sends the request model to the API, maps the response through the data source and emits Success.
 * HTTP errors go to the repository's API error handler, which either leads to the whole generateQR
 * flow being collected again or supplies a message for a Failed result. I/O errors, other
 * exceptions and a missing connection each become an Error carrying a string resource.
 */
package com.garnolio.fenrilin.repository.management

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import com.garnolio.fenrilin.domain.gate_pass.GenerateQr
import network.Resource
import com.garnolio.fenrilin.network.request.management.InviteRequestModel
import com.garnolio.marsaBaghush.R
import java.io.IOException
import retrofit2.HttpException

/** Flow body of [ManagementRepositoryImpl.generateQR]: emits loading, then the QR result or an error. */
internal class ManagementRepositoryImplGenerateQr(
    private val repository: ManagementRepositoryImpl,
    private val requestModel: InviteRequestModel,
) {
    suspend operator fun invoke(collector: FlowCollector<Resource<GenerateQr>>) {
        // Connectivity is checked once, before anything is emitted, so with no network the
        // collector gets a single Error and never sees Loading.
        when (repository.contextProvider.isNetworkAvailable()) {
            true -> {
                try {
                    collector.emit(Resource.Loading())
                    val response = repository.apiService.generateQR(requestModel)
                    val networkResponse = repository.dataSource.toGenerateQr(response)
                    collector.emit(Resource.Success(networkResponse))
                } catch (httpException: HttpException) {
                    val apiError = repository.handleApiError.handleApiErrors(httpException)
                    if (apiError.first) {
                        // A true first value from the handler re-runs the repository's generateQR
                        // flow with the same request model and forwards all of its emissions, and
                        // the return keeps Failed from also being emitted.
                        collector.emitAll(repository.generateQR(requestModel))
                        return
                    }
                    httpException.printStackTrace()
                    // The handler's second value becomes the failure message.
                    collector.emit(Resource.Failed(apiError.second))
                } catch (ioException: IOException) {
                    ioException.printStackTrace()
                    collector.emit(
                        Resource.Error(
                            repository.resourceProvider.getString(R.string.network_error)
                        )
                    )
                } catch (ex: Exception) {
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
