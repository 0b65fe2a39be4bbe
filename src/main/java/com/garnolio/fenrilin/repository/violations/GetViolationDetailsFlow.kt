/*
 * Loads one violation's details as Resource states. The repository's API service does the fetch,
 * and its local source converts the response into ViolationDetails. When the device is connected,
 * Loading is followed by one outcome: Success, Failed with the handler's message, the repository's
 * own re-fetch, a network Error or a generic Error.
 */
package com.garnolio.fenrilin.repository.violations

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import com.garnolio.fenrilin.domain.violations.ViolationDetails
import com.garnolio.marsaBaghush.R
import network.Resource
import java.io.IOException
import retrofit2.HttpException

internal suspend fun FlowCollector<Resource<ViolationDetails>>.emitViolationDetails(
    repository: ViolationsRepositoryImpl,
    violationId: String,
    isPrivate: Boolean
) {
    // When offline, this emits an Error and returns before Loading, so there is no request and no
    // retry.
    if (!repository.dispatcher.isConnected()) {
        emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
        return
    }

    try {
        emit(Resource.Loading())
        val result = repository.apiService.getViolationDetails(violationId, isPrivate)
        emit(Resource.Success(repository.localSource.toViolationDetails(result)))
    } catch (e: HttpException) {
        val error = repository.errorHandler.handleApiErrors(e)
        if (error.first) {
            // A true first flag re-runs the repository lookup with the same id and visibility
            // flag, and its results are emitted in place of Failed.
            return emitAll(repository.getViolationDetails(violationId, isPrivate))
        }
        e.printStackTrace()
        emit(Resource.Failed(error.second))
    } catch (e: IOException) {
        e.printStackTrace()
        emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
    } catch (e: Exception) {
        emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
    }
}
