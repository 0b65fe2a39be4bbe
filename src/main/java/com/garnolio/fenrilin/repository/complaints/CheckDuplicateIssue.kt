/*
 * Asks the server whether the issue with issueId is a duplicate and streams the outcome as a cold
 * flow, so each collection repeats the check. When offline, only an Error is emitted. Otherwise
 * Loading comes first, followed by Success with the mapped status or one failure value. HTTP
 * errors go to the repository's error handler, while I/O errors and any other exception become
 * Error results with localized network and generic messages.
 */
package com.garnolio.fenrilin.repository.complaints

import com.garnolio.fenrilin.domain.common.Status
import network.Resource
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class CheckDuplicateIssue(
    private val repository: ComplaintsRepositoryImpl,
    private val issueId: String
) {
    operator fun invoke(): Flow<Resource<Status>> = flow {
        if (!repository.dispatcher.isConnected()) {
            emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
            return@flow
        }

        try {
            // Loading is emitted before the request, so a collector that receives an HTTP, I/O or
            // other failure has already seen Loading.
            emit(Resource.Loading())
            val response = repository.apiService.checkDuplicateIssue(issueId)
            emit(Resource.Success(mapping.ResponseMapper.mapStatus(response)))
        } catch (e: HttpException) {
            // When first is true, the repository is called again with the same issueId and its
            // results are emitted instead. Otherwise the message in second is emitted.
            val result = repository.handleApiError.handleApiErrors(e)
            if (result.first) {
                emitAll(repository.checkDuplicateIssue(issueId) as Flow<Resource<Status>>)
                return@flow
            }
            e.printStackTrace()
            emit(
                Resource.Failed(
                    error = result.second,
                    code = 2,
                )
            )
        } catch (e: IOException) {
            e.printStackTrace()
            emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
        } catch (e: Exception) {
            emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
        }
    }
}
