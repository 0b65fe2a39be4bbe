package com.garnolio.fenrilin.repository.services

import com.garnolio.fenrilin.domain.common.Status
import network.Resource
import com.garnolio.fenrilin.network.request.services.OrderDetailsRequestModel
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import java.io.IOException

/**
 * Runs one add-service request and reports its progress as Resource values to a FlowCollector.
 */
internal class AddNewServiceBlock(
    private val repository: ServicesRepositoryImpl,
    private val request: OrderDetailsRequestModel
) {
    /**
     * Emits Loading, then exactly one of Success, Failed or Error.
     */
    suspend fun collect(collector: FlowCollector<Resource<Status>>) {
        // Without a connection, the request is never sent and Loading is never emitted.
        if (repository.networkManager.isConnected()) {
            try {
                // Loading is emitted inside the try, so a failure during this emit falls into the
                // same catch branches as the call.
                collector.emit(Resource.Loading())

                // The title is sent both as the type and as the title.
                val response =
                    repository.apiService.addNewService(
                        images = request.images,
                        type = request.title,
                        title = request.title,
                        description = request.description,
                        category = request.category,
                        categoryId = request.categoryId,
                        unit_name = request.unit_name,
                        unit_id = request.unit_id,
                        request_time = request.request_time,
                        serviceTimeRange = request.serviceTimeRange,
                        contact_number = request.contact_number,
                        email = request.email,
                        items = request.items,
                        alternativeMobile = request.alternativeMobile,
                        alternativeUserName = request.alternativeUserName,
                        paymentMethod = request.paymentMethod,
                        vendorId = request.vendorId,
                        vendorName = request.vendorName,
                        audio = request.audio,
                        longitude = request.longitude,
                        latitude = request.latitude,
                        slotId = request.slotId
                    )
                // The raw response is mapped to a Status before Success is emitted, so a mapping
                // exception ends as a generic Error.
                val status = repository.dataSource.convertMapper(response)
                collector.emit(Resource.Success(status))

            } catch (apiError: HttpException) {
                // Returns a pair: first is a flag, second is the message shown to the user.
                val error = repository.errorHandler.handleApiErrors(apiError)

                if (error.first) {
                    repository.addNewService(request)
                }
                apiError.printStackTrace()
                // HTTP failures become Failed carrying the server-derived message, unlike the
                // fixed-string Error cases below.
                collector.emit(Resource.Failed(error.second))

            } catch (connectionError: IOException) {
                // HttpException is caught first because it is not an IOException, so a transport
                // failure reaches this branch only.
                connectionError.printStackTrace()
                collector.emit(
                    Resource.Error(
                        repository.resourceProvider.getString(
                            R.string.network_error
                        )
                    )
                )
            } catch (unexpectedError: Exception) {

                // Catches anything else, including mapper failures, without printing a stack
                // trace.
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
