package com.garnolio.fenrilin.repository.requests

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import com.garnolio.fenrilin.domain.service.open_close.OpenAndCloseServices
import network.Resource
import com.garnolio.marsaBaghush.R
import retrofit2.HttpException
import java.io.IOException

/**
 * Emits to the given collector instead of building a Flow itself. Exactly one of Success, ApiError
 * or Error ends each call, and online calls start with Loading.
 */
class OpenAndCloseRequestsFlow(
    private val repository: RequestsRepositoryImpl,
    private val requestId: String,
    private val userId: String,
    private val permissionType: String,
) {

    suspend fun collect(collector: FlowCollector<Resource<OpenAndCloseServices>>) {

        // The check comes before Loading, so offline callers get only the no-internet Error and
        // never a Loading state.
        if (repository.networkManager.isNetworkAvailable()) {

            // Network is available, make the api call
            try {

                // Loading is emitted inside the try, so a failure here or later is still turned
                // into an error Resource.
                collector.emit(Resource.Loading())

                val servicesResponse =
                    repository.apiService.getRequestsAndPermissionType(
                        requestId,
                        userId,
                        permissionType
                    )
                val servicesDTO = repository.dataSource.mapOpenAndCloseServices(servicesResponse)

                // Emit the new data
                collector.emit(Resource.Success(servicesDTO))

            } catch (e: HttpException) {

                // The result is used as a pair: first is the retry flag and second is the message
                // for ApiError. ApiError is emitted only when no retry is requested.
                val result = repository.errorHandler.handleApiErrors(e)
                if (result.first) {
                    // The error handler asks for the api call to be made again
                    collector.emitAll(repository.openAndCloseRequests(requestId, userId, permissionType) as Flow<Resource<OpenAndCloseServices>>)
                    return
                }
                e.printStackTrace()
                collector.emit(Resource.ApiError(result.second))

            } catch (e: IOException) {

                e.printStackTrace()
                // Emit network error
                collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
            } catch (e: Exception) {

                // This must stay last. HttpException and IOException are caught above it, and this
                // block would otherwise take them and hide their specific messages.
                collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
            }

        } else {

            // Network is not available, emit no internet connection  error
            collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
        }
    }
}
