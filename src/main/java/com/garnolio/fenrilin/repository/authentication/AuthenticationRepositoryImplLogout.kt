/*
 * Performs a logout on behalf of AuthenticationRepositoryImpl and reports each state to a
 * collector that the caller supplies, rather than building its own flow. It checks connectivity
 * first. It then emits Loading, calls revokeToken and maps the response to a Status. A "success"
 * message leads to Success and then to clearing saved preferences, while any other message gives a
 * generic Error. HTTP failures go through handleApiError, which may trigger a retry through
 * logout, and network or other exceptions become Error messages.
 */
package com.garnolio.fenrilin.repository.authentication

import app.mapper.ResponseMapper
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.network.request.authentication.RefreshTokenRequestModel
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import network.Resource
import retrofit2.HttpException

internal suspend fun AuthenticationRepositoryImpl.logoutFlow(
    collector: FlowCollector<Resource<Status>>,
    request: RefreshTokenRequestModel
) {
    // When offline, the collector receives a single Error and never Loading, and no request is
    // sent.
    if (!dispatchers.isNetworkAvailable()) {
        collector.emit(
            Resource.Error(
                message = resourceProvider.getString(
                    R.string.no_internet_connection
                )
            )
        )
        return
    }

    try {
        collector.emit(Resource.Loading())
        val response = apiService.revokeToken(request)
        val status = ResponseMapper.mapStatus(response)
        // Only the exact string "success" counts. The mapped status is emitted only on this branch
        // and is discarded otherwise.
        if (response.message == "success") {
            FirebaseMessaging.getInstance()
                .token
            collector.emit(Resource.Success(status))
            // Saved data is cleared only on the success branch, and only after Success has been
            // emitted.
            preferenceHelper.clearSavedData(false)
        } else {
            collector.emit(
                Resource.Error(
                    resourceProvider.getString(
                        R.string.generic_error
                    )
                )
            )
        }
    } catch (e: HttpException) {
        // first: whether to retry, second: error message
        val error = handleApiError.handleApiErrors(e, false, false, false)
        if (error.first) {
            // A retry calls logout again, and its results go to this collector in place of Failed.
            return collector.emitAll(logout(request) as Flow<Resource<Status>>)
        }
        // Without a retry, the handler's message is sent as Failed, which is distinct from the
        // Error used for connectivity and unexpected failures.
        collector.emit(Resource.Failed(error.second))
    } catch (e: IOException) {
        e.printStackTrace()
        // IOException is caught before the general Exception, so network faults get network_error
        // rather than generic_error.
        collector.emit(Resource.Error(message = resourceProvider.getString(R.string.network_error)))
    } catch (e: Exception) {
        collector.emit(Resource.Error(message = resourceProvider.getString(R.string.generic_error)))
    }

}
