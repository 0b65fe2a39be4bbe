/*
 * Runs one reopen-order call and reports its outcome to a flow collector as Resource states. The
 * invoke operator first checks connectivity and emits only an Error when offline. Online, it emits
 * Loading, calls the API and emits Success with the response mapped to a Status. Failures become
 * Failed or Error. An HTTP error that the error handler flags for retry is handed over to the
 * repository's reOpenOrder flow.
 */
package com.garnolio.fenrilin.repository.services

import com.garnolio.fenrilin.domain.common.Status
import network.Resource
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import retrofit2.HttpException
import java.io.IOException

internal class ReOpenOrderFlow(
    private val repository: ServicesRepositoryImpl,
    private val postActionRequest: PostActionRequestModel
) {
    suspend operator fun invoke(collector: FlowCollector<Resource<Status>>) {
        if (!repository.networkManager.isConnected()) {
            collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
            return
        }

        try {
            collector.emit(Resource.Loading())
            val response = repository.apiService.reOpenOrder(postActionRequest)
            collector.emit(Resource.Success(mapper2.ResponseMapper.mapStatus(response)))
        } catch (e: HttpException) {
            // The handler returns a pair: first is the retry flag, and second is the message
            // carried by Failed.
            val apiError = repository.errorHandler.handleApiErrors(e)
            // Retry the request when the error handler asks for it (e.g. after a token refresh)
            if (apiError.first) return collector.emitAll(repository.reOpenOrder(postActionRequest) as Flow<Resource<Status>>)
            e.printStackTrace()
            collector.emit(Resource.Failed(apiError.second))
        } catch (e: IOException) {
            e.printStackTrace()
            collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
        } catch (e: Exception) {
            collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
        }
    }
}
