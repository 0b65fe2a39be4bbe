/*
 * Fetches the units matching complaintFilter and emits them as a cold flow that repeats the
 * request on every collection. The shared ResponseMapper maps the response to Units. When offline,
 * a single Error is emitted; otherwise Loading comes first, then Success or one failure value.
 */
package com.garnolio.fenrilin.repository.complaints

import com.garnolio.fenrilin.domain.service.Units
import network.Resource
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.emitAll
import retrofit2.HttpException

class GetUnits(
    private val repository: ComplaintsRepositoryImpl,
    private val complaintFilter : String
) {
    operator fun invoke(): Flow<Resource<Units>> = flow {
        if (!repository.dispatcher.isConnected()) {
            emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
            return@flow
        }
        try {
            emit(Resource.Loading())
            val response = repository.apiService.getUnits(complaintFilter)
            emit(Resource.Success(mapping.ResponseMapper.mapUnits(response)))
        } catch (e: HttpException) {
            val result = repository.handleApiError.handleApiErrors(e)
            // Using return@flow with emitAll forwards every value of the repository's getUnits
            // flow for the same filter and then ends this flow, so the Failed result below is
            // skipped.
            if (result.first) return@flow emitAll(repository.getUnits(complaintFilter) as Flow<Resource<Units>>)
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
