/*
 * Fetches open rent requests from the API, converts them through the repository's data source, and
 * reports Loading, Success, Failed or Error to a flow collector. When offline it emits only an
 * Error.
 */
package com.garnolio.fenrilin.repository.brokerage

import com.garnolio.fenrilin.domain.brokerage.RentOpenRequests
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import network.Resource
import retrofit2.HttpException

class GetOpenRequestsFlow(
    private val repository: BrokerageRepositoryImpl
) {
    operator suspend fun invoke(collector: FlowCollector<Resource<RentOpenRequests>>) {

        // check network connectivity
        if (!repository.dispatcher.isConnected()){
            collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
            return
        }
        try {
            collector.emit(Resource.Loading())
            val rentOpenRequestsData = repository.apiService.getRent()
            // An exception thrown while mapping is handled by the catch branches below, the same
            // way as a request failure.
            collector.emit(Resource.Success(repository.dataSource.toRentOpenRequests(rentOpenRequestsData)))
        }catch (e: HttpException){
            val handledError = repository.handleApiError.handleApiErrors(e)
            // retry the request when the error handler asks for it
            if (handledError.first) {
                // On retry, the collector receives every value of a fresh getOpenRequests flow
                // instead of Failed.
                return collector.emitAll(repository.getOpenRequests())
            }
            e.printStackTrace()
            collector.emit(Resource.Failed(handledError.second))
        }
        catch (e: IOException){
            e.printStackTrace()
            collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
        }
        catch (e: Exception){
            // This branch catches whatever the earlier branches miss and reports the generic
            // message without a stack trace.
            collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
        }
    }
}
