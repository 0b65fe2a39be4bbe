/*
 * Streams a project's units as Resource states. A failed connectivity check emits one Error and
 * stops. Otherwise Loading comes first, followed by one of these: Success with the units mapped by
 * ViolationMapper, Failed with the error handler's message, a generic Error, or whatever the
 * repository's getUnits emits when the handler asks for a retry.
 */
package com.garnolio.fenrilin.repository.violations

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.violation.mapper.ViolationMapper
import com.garnolio.fenrilin.domain.service.Units
import com.garnolio.marsaBaghush.R
import network.Resource
import retrofit2.HttpException

internal suspend fun FlowCollector<Resource<Units>>.emitUnits(
    repository: ViolationsRepositoryImpl,
    projectId: String
) {
    // This check runs before Loading, so an offline collector receives Error without any Loading
    // state.
    if (!repository.dispatcher.isConnected()) {
        emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
        return
    }

    try {
        emit(Resource.Loading())
        val result = repository.apiService.getUnits(projectId)
        emit(Resource.Success(ViolationMapper.toUnits(result)))
    } catch (e: HttpException) {
        val error = repository.errorHandler.handleApiErrors(e)
        // A true first flag re-runs the repository's getUnits for the same project, whose results
        // replace Failed with the handler's message.
        if (error.first) {
            return emitAll(repository.getUnits(projectId))
        }
        e.printStackTrace()
        emit(Resource.Failed(error.second))
    } catch (e: Exception) {
        // Any failure other than HttpException, including I/O and mapping failures, ends here.
        emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
    }
}
