/*
 * Fetches a project's violations as Resource states. It checks connectivity first, then emits
 * Loading, then converts the API response through the repository's local source. HTTP errors
 * either trigger a re-fetch from the repository or end as Failed. I/O failures end as a network
 * Error, and every other failure ends as a generic Error.
 */
package com.garnolio.fenrilin.repository.violations

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import com.garnolio.fenrilin.domain.violations.Violations
import com.garnolio.marsaBaghush.R
import network.Resource
import java.io.IOException
import retrofit2.HttpException

internal suspend fun FlowCollector<Resource<Violations>>.emitViolations(
    repository: ViolationsRepositoryImpl,
    projectId: String
) {
    if (!repository.dispatcher.isConnected()) {
        emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
        return
    }

    try {
        emit(Resource.Loading())
        val result = repository.apiService.getViolations(projectId)
        // The conversion happens inside the try, so an exception thrown by toViolations becomes an
        // Error from the catches below instead of escaping the flow.
        emit(Resource.Success(repository.localSource.toViolations(result)))
    } catch (e: HttpException) {
        val error = repository.errorHandler.handleApiErrors(e)
        if (error.first) {
            // A true first flag re-runs the repository's getViolations for this project, whose
            // results replace Failed.
            return emitAll(repository.getViolations(projectId))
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
