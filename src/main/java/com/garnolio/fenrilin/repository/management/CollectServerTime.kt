/*
 * Fetches the server time, converts it into a Status and emits the stages to the collector. It
 * follows the profile-image routine: an offline check that emits Error and stops, then Loading,
 * then Success, Failed or Error. Conversion goes through the repository's dataSource instead of a
 * standalone mapper.
 */
package com.garnolio.fenrilin.repository.management

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import com.garnolio.fenrilin.domain.common.Status
import network.Resource
import com.garnolio.marsaBaghush.R
import java.io.IOException
import retrofit2.HttpException

suspend fun collectServerTime(collector: FlowCollector<Resource<Status>>,
                              repository: ManagementRepositoryImpl) {
    if (!repository.contextProvider.isNetworkAvailable()) {
        collector.emit(
            Resource.Error(
                repository.resourceProvider.getString(R.string.no_internet_connection)
            )
        )
        return
    }

    try {
        collector.emit(Resource.Loading())
        val response = repository.apiService.getServerTime()
        // Any exception thrown while converting falls through to the generic catch.
        val res = repository.dataSource.toMemberStatus(response)
        collector.emit(Resource.Success(res))
    } catch (e: HttpException) {
        // The handler is called with three extra false arguments. Its returned pair decides
        // whether to retry and gives the failure message.
        val errorMessage = repository.handleApiError.handleApiErrors(e, false, false, false)
        // Retry once when the error handler asks for it and pass on the retry's results
        if(errorMessage.first) {
            collector.emitAll(repository.getServerTime())
            return
        }
        // Unlike the I/O branch, nothing is printed before Failed is emitted.
        collector.emit(Resource.Failed(errorMessage.second))
    } catch (e: IOException) {
        e.printStackTrace()
        collector.emit(
            Resource.Error(
                repository.resourceProvider.getString(R.string.network_error)
            )
        )
    } catch (e: Exception) {
        collector.emit(
            Resource.Error(
                repository.resourceProvider.getString(R.string.generic_error)
            )
        )
    }
}
