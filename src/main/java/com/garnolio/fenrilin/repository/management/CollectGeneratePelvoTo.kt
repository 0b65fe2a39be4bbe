/*
 * Runs the PelvoTo request as a flow of Resource states, following the same path as
 * collectGenerateBeachQr. No network gives a single Error; otherwise it emits Loading and then
 * Success carrying a Status built by ResponseMapper. HTTP failures go to the repository's error
 * handler.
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

internal suspend fun FlowCollector<Resource<Status>>.collectGeneratePelvoTo(
    repository: ManagementRepositoryImpl,
    request: InviteRequestModel
) = if (!repository.contextProvider.isNetworkAvailable()) {
    emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
} else {
    try {
        emit(Resource.Loading<Status>())
        val response = repository.apiService.generatePelvoTo(request)
        emit(Resource.Success<Status>(ResponseMapper.toStatus(response)))
    } catch (e: HttpException) {
        // The handler returns a pair: first decides whether to repeat the request, and second is
        // what Failed carries.
        val result = repository.handleApiError.handleApiErrors(e)
        // Repeat the request when the error handler asks for it
        e.printStackTrace()
        if (result.first) {
            emitAll(repository.generatePelvoTo(request))
        } else {
            emit(Resource.Failed(result.second))
        }
    } catch (e: IOException) {
        e.printStackTrace()
        // IOException is caught before Exception, so transport failures get the network message
        // and only other exceptions reach the generic one.
        emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
    } catch (e: Exception) {
        emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
    }
}
