/*
 * Sends inviteRequest to apiService.removeValtaToInvite and reports progress as Resource<Status>
 * values. Online, it emits Loading, then Success with the response mapped by
 * ResponseMapper.toStatus. HTTP errors go to handleApiError, which either retries or supplies the
 * Failed message. IOException and other exceptions emit localized Error strings. Offline, it emits
 * only a no_internet_connection Error.
 */
package com.garnolio.fenrilin.repository.management

import app.mapper3.ResponseMapper
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.network.request.management.InviteRequestModel
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import network.Resource
import retrofit2.HttpException

internal suspend fun ManagementRepositoryImpl.removeValtaToInviteFlow(
    inviteRequest: InviteRequestModel,
    emit: FlowCollector<Resource<Status>>
) {
    // Without a network, the request is never sent and Loading is never emitted.
    if (contextProvider.isNetworkAvailable()) {
        try {
            emit.emit(Resource.Loading())
            val response = apiService.removeValtaToInvite(inviteRequest)
            val data = ResponseMapper.toStatus(response)
            emit.emit(Resource.Success(data))
        } catch (e: HttpException) {
            // The Boolean in first decides whether removeValtaToInvite runs again with the same
            // request, its results emitted in place of Failed.
            val handleApiErrors = handleApiError.handleApiErrors(e)
            if (handleApiErrors.first) {
                // Returning right after emitAll ends the function once the retried flow completes,
                // so the printStackTrace and Failed emission below are skipped.
                return emit.emitAll(removeValtaToInvite(inviteRequest))
            }
            e.printStackTrace()
            emit.emit(
                Resource.Failed(
                    message = handleApiErrors.second,
                    messageCode = 2
                )
            )
        } catch (e: IOException) {
            // Transport failures land here before the general Exception handler because
            // IOException is the narrower type.
            e.printStackTrace()
            emit.emit(Resource.Error(resourceProvider.getString(R.string.network_error)))
        } catch (e: Exception) {
            // Catches failures thrown by toStatus and anything else not already handled, and emits
            // generic_error without printing a stack trace.
            emit.emit(Resource.Error(resourceProvider.getString(R.string.generic_error)))
        }
    } else
        emit.emit(Resource.Error(resourceProvider.getString(R.string.no_internet_connection)))
}
