/*
 * Submits a maintenance-bill payment and streams the outcome to the collector as Resource states,
 * with Success holding the order data that ResponseMapper builds from the response. The control
 * path matches the bills and units flows: network check, Loading, the call, mapping, then one
 * Success, Failed or Error value.
 */
package com.garnolio.fenrilin.repository.maintenance

import fenrilin.mapping.ResponseMapper
import com.garnolio.fenrilin.domain.utilities.payment_status.make_payment.MakeOrderData
import com.garnolio.fenrilin.network.request.maintenance.PayMaintenanceBillsRequestModel
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import network.Resource
import retrofit2.HttpException

suspend fun FlowCollector<Resource<MakeOrderData>>.payMaintenanceBillFlow(
    repository: MaintenanceRepositoryImpl,
    paymentRequest: PayMaintenanceBillsRequestModel
) {
    if (repository.dispatcher.isNetworkAvailable()) {
        try {
            emit(Resource.Loading())
            // The request model is passed through unchanged, so a retry below submits the same
            // paymentRequest object again.
            val response = repository.apiService.payMaintenanceBill(paymentRequest)
            val data = ResponseMapper.toMakeOrderData(response)
            emit(Resource.Success(data))
        } catch (error: HttpException) {
            val errorData = repository.handleApiError.handleApiErrors(error)
            // Retry when the error handler asks for it
            if (errorData.first) {
                // The cast lets the repository's flow be emitted into this collector. When emitAll
                // finishes, this function returns as well, so no Failed value follows a retry.
                return emitAll(repository.payMaintenanceBill(paymentRequest) as Flow<Resource<MakeOrderData>>)
            }
            error.printStackTrace()
            emit(Resource.Failed(errorData.second))
        } catch (error: IOException) {
            error.printStackTrace()
            emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
        } catch (error: Exception) {
            emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
        }
    } else {
        emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
    }
}
