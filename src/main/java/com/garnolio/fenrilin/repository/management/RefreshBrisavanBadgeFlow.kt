/*
 * Runs one badge refresh for badgeId and reports its progress to the collector as Resource values.
 * When the network is available it emits Loading, calls apiService, maps the response with
 * dataSource.toRefreshBadge and emits Success. Exceptions become Failed or Error. Offline, it
 * makes no call.
 */
package com.garnolio.fenrilin.repository.management

import com.garnolio.fenrilin.domain.identity_badge.RefreshBadge
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import network.Resource
import retrofit2.HttpException

internal suspend fun ManagementRepositoryImpl.refreshBrisavanBadgeFlow(
    badgeId: String,
    emit: FlowCollector<Resource<RefreshBadge>>
) {
    // Checked once before the request, so an offline collector gets a single
    // no_internet_connection Error and never sees Loading.
    if (contextProvider.isNetworkAvailable()) {
        try {
            emit.emit(Resource.Loading())
            val response = apiService.refreshBrisavanBadge(badgeId)
            val data = dataSource.toRefreshBadge(response)
            emit.emit(Resource.Success(data))
        } catch (e: HttpException) {
            // HTTP errors go to handleApiError; the Boolean in first decides whether
            // refreshBrisavanBadge runs again with the same badgeId.
            val handleApiErrors = handleApiError.handleApiErrors(e)
            if (handleApiErrors.first) {
                // The results of this call are emitted here in place of Failed.
                return emit.emitAll(refreshBrisavanBadge(badgeId))
            }
            // The stack trace is printed only when there is no retry, just before Failed carries
            // the message from handleApiError.
            e.printStackTrace()
            emit.emit(
                Resource.Failed(
                    message = handleApiErrors.second,
                    messageCode = 2
                )
            )
        } catch (e: IOException) {
            // IOException is caught before Exception, so transport failures get network_error
            // rather than generic_error.
            e.printStackTrace()
            emit.emit(Resource.Error(resourceProvider.getString(R.string.network_error)))
        } catch (e: Exception) {
            // Also catches failures thrown by toRefreshBadge. Unlike the other branches, it prints
            // no stack trace.
            emit.emit(Resource.Error(resourceProvider.getString(R.string.generic_error)))
        }
    } else
        emit.emit(Resource.Error(resourceProvider.getString(R.string.no_internet_connection)))
}
