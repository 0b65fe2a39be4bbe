/*
 * Runs one add-service request against the repository's API and reports the outcome to a flow
 * collector as Resource values. The collector gets Loading, then Success with the mapped status,
 * or a Failed or Error carrying a message. With no connection, only an Error is emitted. If an
 * HTTP error's handled result has a true first element, the block collects the repository's own
 * addNewService flow for the same request instead of failing.
 */
package com.garnolio.fenrilin.repository.services

import com.garnolio.fenrilin.domain.common.Status
import network.Resource
import com.garnolio.fenrilin.network.request.services.OrderDetailsRequestModel
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import retrofit2.HttpException
import java.io.IOException

internal class AddNewServiceBlock(
    private val repository: ServicesRepositoryImpl,
    private val request: OrderDetailsRequestModel
) {
    /**
     * Emits straight into the given collector, so it has to run inside a flow builder. Loading is
     * sent only once the connection check has passed.
     */
    suspend fun collect(collector: FlowCollector<Resource<Status>>) {
        if (repository.networkManager.isConnected()) {
            try {
                collector.emit(Resource.Loading())

                // The title is sent both as the type and as the title.
                val response =
                    repository.apiService.addNewService(
                        request.images,
                        request.title,
                        request.title,
                        request.description,
                        request.category,
                        request.categoryId,
                        request.unit_name,
                        request.unit_id,
                        request.request_time,
                        request.serviceTimeRange,
                        request.contact_number,
                        request.email,
                        request.items,
                        request.alternativeMobile,
                        request.alternativeUserName,
                        request.paymentMethod,
                        request.vendorId,
                        request.vendorName,
                        request.audio,
                        request.longitude,
                        request.latitude,
                        request.slotId
                    )
                val status = mapper2.ResponseMapper.mapStatus(response)
                collector.emit(Resource.Success(status))

            } catch (apiError: HttpException) {
                val error = repository.errorHandler.handleApiErrors(apiError)

                // A true first element hands the result over to the repository's addNewService
                // flow. The return ends this block after that flow completes, so no Failed follows
                // for the same error.
                if (error.first) {
                    return collector.emitAll(repository.addNewService(request) as Flow<Resource<Status>>)
                }
                apiError.printStackTrace()
                // Failed is used for HTTP error responses, while the Error emissions below cover
                // transport failures and a missing connection.
                collector.emit(Resource.Failed(error.second))

            } catch (connectionError: IOException) {
                connectionError.printStackTrace()
                collector.emit(
                    Resource.Error(
                        repository.resourceProvider.getString(
                            R.string.network_error
                        )
                    )
                )
            } catch (unexpectedError: Exception) {

                // Any other exception, such as one thrown by mapStatus, becomes the generic error
                // text without a stack trace.
                collector.emit(
                    Resource.Error(
                        repository.resourceProvider.getString(
                            R.string.generic_error
                        )
                    )
                )
            }
        } else {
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
