/*
 * Requests a payment key for an online payment and emits it as Resource states. Unlike the invoice
 * emitters, it calls InvoiceMapper.toPaymentKey directly instead of going through
 * repository.mapper. The request model is passed to the API unchanged. When offline it emits one
 * Error; otherwise Loading comes before Success, Failed or Error.
 */
package com.garnolio.fenrilin.repository.bills

import bills.InvoiceMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import com.garnolio.fenrilin.domain.bills.PaymentKey
import network.Resource
import com.garnolio.fenrilin.network.request.bills.OnlinePaymentRequestModel
import com.garnolio.marsaBaghush.R
import java.io.IOException
import retrofit2.HttpException

suspend fun FlowCollector<Resource<PaymentKey>>.emitPaymentKey(
    repository: BillsRepositoryImpl,
    paymentRequest: OnlinePaymentRequestModel
) {

    if(!repository.dispatcher.isNetworkAvailable()){
        emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
            return
    }

    try {
        emit(Resource.Loading())
        val paymentKeyResponse = repository.apiService.getPaymentKey(paymentRequest)
        // Mapping happens inside the emit argument, so if toPaymentKey throws, Success is never
        // emitted and the generic Error follows Loading.
        emit(Resource.Success(InvoiceMapper.toPaymentKey(paymentKeyResponse)))
    } catch (e : HttpException) {
        val errorCodePair: Pair<Boolean, String> = repository.handleApiError.handleApiErrors(e)
        val retry = errorCodePair.first
        val error = errorCodePair.second
        if (retry) {
            // A retry reuses the same paymentRequest, so the repeated call sends identical data.
            emitAll(repository.getPaymentKey(paymentRequest))
            return
        }
        e.printStackTrace()
        emit(Resource.Failed(error))
    }catch (e : IOException){
        e.printStackTrace()
        emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
    }catch (e : Exception){
        emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
    }
}
