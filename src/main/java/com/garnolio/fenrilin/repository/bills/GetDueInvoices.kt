/*
 * Emits the due invoices for a resident and billing period into a flow collector as Resource
 * states. When offline it emits one Error and stops. Otherwise it emits Loading, then either
 * Success with the response mapped as DUE invoices or a single failure state. HTTP errors go
 * through the repository's error handler, which can hand collection over to
 * repository.getDueInvoices.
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

suspend fun FlowCollector<Resource<Invoices>>.emitDueInvoices(repository: BillsRepositoryImpl,
                                                              residentID: String,
                                                              billingPeriod:String
) {

    // This check runs before the try, so an offline collector receives Error alone and never sees
    // Loading first.
    if(!repository.dispatcher.isNetworkAvailable()){
        emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
            return
    }

    try {
        emit(Resource.Loading())
        // Both the request and the mapping run inside the try. If the mapper throws, Success is
        // skipped and the generic Exception branch emits Error after Loading.
        val invoiceList = repository.mapper.toInvoices(repository.apiService.getDueInvoices(residentID, billingPeriod), InvoiceType.DUE)
        emit(Resource.Success(invoiceList))
    } catch (e : HttpException) {
        // The HTTP error is turned into a (retry, message) pair; on a retry the repeated request's
        // results reach the collector, otherwise the message does, as Failed rather than Error.
        val errorCodePair: Pair<Boolean, String> = repository.handleApiError.handleApiErrors(e)
        val retry = errorCodePair.first
        val error = errorCodePair.second
        if (retry) {
            return emitAll(repository.getDueInvoices(residentID, billingPeriod))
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
