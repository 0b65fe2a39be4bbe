/*
 * Sends the community id, service id and token to the API's open/close call and reports the
 * outcome as Resource states emitted into the calling flow collector. It checks connectivity
 * first, then emits Loading, calls the repository's apiService, maps the response through its
 * dataSource and emits Success. HTTP errors go to the repository's errorHandler, which either asks
 * for a retry, replayed through the repository's own openAndCloseServices flow, or supplies the
 * message for Failed; I/O and other exceptions become an Error built from a string resource.
 */
package com.garnolio.fenrilin.repository.services

import com.garnolio.fenrilin.domain.service.open_close.OpenAndCloseServices
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import network.Resource
import retrofit2.HttpException

internal suspend fun FlowCollector<Resource<OpenAndCloseServices>>.openAndCloseServices(
    repository: ServicesRepositoryImpl,
    communityId: String?,
    serviceId: String?,
    token: String?
) {
    // When offline, this returns before Loading is emitted, so collectors see only the Error in
    // that case.
    if (!repository.networkManager.isConnected()) {
        emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
        return
    }

    try {
        // Emit loading state
        emit(Resource.Loading())

        val response = repository.apiService.openAndCloseServices(communityId, serviceId, token)

        // Convert response to domain model
        val updatedServiceStatus = repository.dataSource.mapOpenAndCloseServices(response)

        // Emit success response
        emit(Resource.Success(updatedServiceStatus))

    } catch (exception: HttpException) {
        // The pair's first value is the retry flag and its second is the message later passed to
        // Failed.
        val errorResult = repository.errorHandler.handleApiErrors(exception)
        if (errorResult.first) {
            // Retry
            emitAll(repository.openAndCloseServices(communityId, serviceId, token) as Flow<Resource<OpenAndCloseServices>>)
            return
        }
        exception.printStackTrace()
        // Failed is emitted only when no retry was requested; a retry emits its own states.
        emit(Resource.Failed(errorResult.second))
    } catch (exception: IOException) {
        exception.printStackTrace()
        emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
    } catch (exception: Exception) {
        emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
    }
}
