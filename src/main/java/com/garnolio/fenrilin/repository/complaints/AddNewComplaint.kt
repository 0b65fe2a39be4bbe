/*
 * Builds a cold flow that submits a new complaint. Nothing runs until the flow is collected, and
 * each collection checks connectivity, emits Loading, and then emits either Success with the
 * mapped status or one error value. Failures are emitted as values rather than thrown. On an HTTP
 * error, the first element of the handler's pair decides whether the repository's own
 * addNewComplaint flow takes over; if it does not, the second element becomes the Failed error.
 */
package com.garnolio.fenrilin.repository.complaints

import com.garnolio.fenrilin.domain.common.Status
import network.Resource
import com.garnolio.fenrilin.network.request.services.OrderDetailsRequestModel
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.emitAll
import retrofit2.HttpException

class AddNewComplaint(
    private val repository: ComplaintsRepositoryImpl,
    private val requestModel: OrderDetailsRequestModel,
) {

    operator fun invoke(): Flow<Resource<Status>> = flow {
        // When offline, only this Error is emitted, with no Loading before it.
        if (!repository.dispatcher.isConnected()) {
            emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
            return@flow
        }

        try {
            emit(Resource.Loading())
            // The twelve fields are passed by position, so their order must match the service
            // method's parameters.
            val response = repository.apiService.addNewCompliant(
                requestModel.title,
                requestModel.images,
                requestModel.description,
                requestModel.type,
                requestModel.category,
                requestModel.categoryId,
                requestModel.unit_name,
                requestModel.unit_id,
                requestModel.location,
                requestModel.location_flag,
                requestModel.longitude,
                requestModel.latitude,
            )
            emit(Resource.Success(mapping.ResponseMapper.mapStatus(response)))
        } catch (e: HttpException) {
            val result = repository.handleApiError.handleApiErrors(e)
            if (result.first) return@flow emitAll(repository.addNewComplaint(requestModel) as Flow<Resource<Status>>)
            e.printStackTrace()
            emit(
                Resource.Failed(
                    error = result.second,
                    code = 2,
                )
            )
        } catch (e: IOException) {
            e.printStackTrace()
            emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
        } catch (e: Exception) {
            emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
        }
    }
}
