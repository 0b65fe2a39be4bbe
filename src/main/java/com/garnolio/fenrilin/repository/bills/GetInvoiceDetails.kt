/*
 * Emits the details of one invoice as Resource states, passing the caller's invoiceType to the
 * mapper rather than a fixed type. When offline, exactly one Error is emitted; otherwise the
 * collector sees Loading, followed by Success, Failed or Error.
 */
package com.garnolio.fenrilin.repository.bills

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import com.garnolio.fenrilin.domain.bills.InvoiceDetails
import network.Resource
import com.garnolio.fenrilin.utils.InvoiceType
import com.garnolio.marsaBaghush.R
import java.io.IOException
import retrofit2.HttpException

suspend fun FlowCollector<Resource<InvoiceDetails>>.emitInvoiceDetails(
    repository: BillsRepositoryImpl,
    invoiceId:String,
    invoiceType: InvoiceType
) {

    // Because this check comes before Loading, the offline case emits a single value.
    if (!repository.dispatcher.isNetworkAvailable()) {
        emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
        return
    }
    try {
        emit(Resource.Loading())

        val invoiceDetails = repository.mapper.toInvoiceDetails(repository.apiService.getInvoiceDetails(invoiceId), invoiceType)
        emit(Resource.Success(invoiceDetails))
    } catch (e : HttpException) {
        val errorCodePair: Pair<Boolean, String> = repository.handleApiError.handleApiErrors(e)
        val retry = errorCodePair.first
        val error = errorCodePair.second
        if (retry) {
            // On a retry, the flow from repository.getInvoiceDetails, called with the same id and
            // type, is collected into this collector. The return then stops Failed from following
            // it.
            emitAll(repository.getInvoiceDetails(invoiceId, invoiceType))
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
