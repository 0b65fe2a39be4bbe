/*
 * Emits a resident's paid invoices for a billing period as Resource states, mapping the API
 * response with InvoiceType.PAID. It keeps the same order as the due-invoice emitter: a network
 * check that ends with a lone Error, then Loading, then Success or one failure state.
 */
package com.garnolio.fenrilin.repository.bills

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import com.garnolio.fenrilin.domain.bills.Invoices
import network.Resource
import com.garnolio.fenrilin.utils.InvoiceType
import com.garnolio.marsaBaghush.R
import java.io.IOException
import retrofit2.HttpException

suspend fun FlowCollector<Resource<Invoices>>.emitPaidInvoices(
    repository: BillsRepositoryImpl,
    residentID: String,
    billingPeriod:String)
{

    if (!repository.dispatcher.isNetworkAvailable()) {
        emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
        return
    }

    try {
        emit(Resource.Loading())
        // Any exception from either the request or the mapping skips Success. A mapping failure is
        // reported through the generic Exception branch.
        val invoiceList = repository.mapper.toInvoices(repository.apiService.getPaidInvoices(residentID, billingPeriod), InvoiceType.PAID)
        emit(Resource.Success(invoiceList))
    } catch (e: HttpException) {
        // Unless the request is retried, the message from the handler is emitted; the collector
        // sees Failed for HTTP errors and Error for everything else.
        val errorCodePair: Pair<Boolean, String> = repository.handleApiError.handleApiErrors(e)
        val retry = errorCodePair.first
        val error = errorCodePair.second
        if (retry) {
            // Returning emitAll's result ends the function only after the repeated request's flow
            // has completed.
            return emitAll(repository.getPaidInvoices(residentID, billingPeriod))
        }
        e.printStackTrace()
        emit(Resource.Failed(error))
    } catch (e: IOException) {
        e.printStackTrace()
        emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
    } catch (e: Exception) {
        emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
    }
}
