package com.garnolio.fenrilin.repository.brokerage

import app.brokerage.rentrequests.RentOpenRequestMapper
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import network.Resource
import retrofit2.HttpException

/**
 * Starts brokerage onboarding with no input and reports Loading, then Success, Failed or Error.
 */
class BrokerageOnboardingFlow(
    private val repository: BrokerageRepositoryImpl,
) {
    suspend operator fun invoke(collector: FlowCollector<Resource<Status>>) {
        // check network connectivity
        if (!repository.dispatcher.isConnected()){
            // Without a connection only this error is emitted and Loading is skipped.
            collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
            return
        }
        try {
            collector.emit(Resource.Loading())
            val data =
                repository.apiService.brokerageOnboarding()

                collector.emit(Resource.Success(RentOpenRequestMapper.toStatus(data)))

        }catch (e: HttpException){
            // When the handler's first value is true the repository's onboarding call is made
            // again and its results are sent in place of Failed.
            val handledError = repository.handleApiError.handleApiErrors(e)
            // retry the request when the error handler asks for it
            if (handledError.first) {
                return collector.emitAll(repository.brokerageOnboarding())
            }
            e.printStackTrace()
            collector.emit(Resource.Failed(handledError.second))
        }
        catch (e: IOException){
            e.printStackTrace()
            collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
        }
        catch (e: Exception){
            // Only exceptions other than HTTP and I/O ones reach this generic message.
            collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
        }
    }
}
