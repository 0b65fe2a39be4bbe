/*
 * Fetches the duplicated-permission status for one request ID and reports each stage to the given
 * collector as a Resource. When offline, only an Error is emitted. When online, Loading comes
 * first, then the API reply is mapped by dataSource and emitted as Success. An HttpException goes
 * to errorHandler, whose pair decides between delegating to checkDuplicatedPermission and emitting
 * Failed with its message.
 */
package com.garnolio.fenrilin.repository.requests

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import network.Resource
import com.garnolio.marsaBaghush.R
import retrofit2.HttpException
import java.io.IOException

internal suspend fun RequestsRepositoryImpl.checkDuplicatedPermissionFlow(
    requestId: String,
    collector: FlowCollector<Resource<com.garnolio.fenrilin.domain.common.Status>>
) {
    // Connectivity is checked before anything is emitted, so an offline caller receives a single
    // Error and never Loading.
    if (networkManager.isConnected()) {
        try {
            collector.emit(Resource.Loading())
            val response = dataSource.mapStatus(apiService.checkDuplicatedPermission(requestId))

            collector.emit( Resource.Success(response))

        } catch (throwable: HttpException) {
            // When the first element is true the request is issued again through
            // checkDuplicatedPermission, and its results are emitted in place of Failed.
            val result: Pair<Boolean, String> = errorHandler.handleApiErrors(throwable)
            if (result.first) {
                // The return ends the function once the delegated flow completes, so Failed is not
                // emitted as well.
                return collector.emitAll(checkDuplicatedPermission(requestId) as Flow<Resource<com.garnolio.fenrilin.domain.common.Status>>)
            }
            throwable.printStackTrace()
            collector.emit(Resource.Failed(result.second))
        } catch (throwable: IOException) {
            throwable.printStackTrace()
           collector.emit( Resource.Error(resourceProvider.getString(R.string.network_error)))
        } catch (throwable: Exception) {
            collector.emit(Resource.Error(resourceProvider.getString(R.string.generic_error)))
        }
    } else {
        collector.emit(Resource.Error(resourceProvider.getString(R.string.no_internet_connection)))
    }
}
