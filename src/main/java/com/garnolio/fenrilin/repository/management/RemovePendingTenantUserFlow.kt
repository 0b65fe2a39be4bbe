/*
 * Removes a pending tenant user and reports progress into a collector of Resource<Status>, given
 * an InviteRequestModel. It runs an offline check, then Loading, the API call, mapping through the
 * repository's dataSource and Success. HTTP errors go to the repository's error handler, which
 * either repeats through the repository's own flow or gives a message for Failed.
 */
package com.garnolio.fenrilin.repository.management

import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.network.request.management.InviteRequestModel
import com.garnolio.fenrilin.network.response.common.StatusResponseModel
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import network.Resource
import retrofit2.HttpException
import java.io.IOException

suspend fun FlowCollector<Resource<Status>>.emitRemovePendingTenantUser(
    repository: ManagementRepositoryImpl,
    request: InviteRequestModel
) {
    if (!repository.contextProvider.isNetworkAvailable()) {
        emit(Resource.Error((repository.resourceProvider.getString(R.string.no_internet_connection))))
        return
    }

    try {
        emit(Resource.Loading())

        val response: StatusResponseModel = repository.apiService.removePendingTenantUser(request)

        // Unlike the gate pass invite flow, the mapping here goes through
        // dataSource.toMemberStatus instead of ResponseMapper.
        val status =
            repository.dataSource.toMemberStatus(response)
        emit(Resource.Success(status))
    } catch (e: HttpException) {
        val (isAuthenticationError, errorMessage) = repository.handleApiError.handleApiErrors(e)

        // Run the request again when the error handler asks for it
        if (isAuthenticationError) {
            // The same request object is passed again unchanged.
            return emitAll(repository.removePendingTenantUser(request))
        }

        e.printStackTrace()
        emit(Resource.Failed(errorMessage))
    } catch (e: IOException) {
        e.printStackTrace()
        emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
    } catch (e: Exception) {
        // Any other exception gets only the generic message, with no stack trace printed.
        emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
    }
}
