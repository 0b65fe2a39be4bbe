/*
 * Fetches the complaint list narrowed by the unit, category and status filters and emits it as a
 * cold flow of Resource values. After a connectivity check, it emits Loading and calls the service
 * with the three filters in that order. The response becomes AllComplaints through the
 * repository's dataSource rather than the shared ResponseMapper. If the error handler's pair has
 * first set, the same three filters go back to the repository's getAllComplaints, and that flow's
 * values are emitted instead.
 */
package com.garnolio.fenrilin.repository.complaints

import com.garnolio.fenrilin.domain.complaints.all_complaints.AllComplaints
import network.Resource
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class GetAllComplaints(
    private val repository: ComplaintsRepositoryImpl,
    private val filterUnit: String,
    private val filterCategory: String,
    private val filterStatus: String
) {
    operator fun invoke(): Flow<Resource<AllComplaints>> = flow {
        if (!repository.dispatcher.isConnected()) {
            emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
            return@flow
        }

        try {
            emit(Resource.Loading())
            // The filters are passed by position as plain strings, so swapping two of them would
            // send the wrong query without a type error.
            val response = repository.apiService.getAllComplaints(
                filterUnit,
                filterCategory,
                filterStatus
            )
            emit(Resource.Success(repository.dataSource.mapAllComplaints(response)))
        } catch (e: HttpException) {
            val result = repository.handleApiError.handleApiErrors(e)
            if (result.first) {
                emitAll(repository.getAllComplaints(
                    filterUnit,
                    filterCategory,
                    filterStatus
                ) as Flow<Resource<AllComplaints>>)
                return@flow
            }
            e.printStackTrace()
            // Failed with code 2 is emitted only when the query is not repeated.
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
