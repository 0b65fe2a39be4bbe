/*
 * Emits the states of one unit-list request for a project id into a flow collector, following the
 * same steps as the time-slot flow: connectivity check, then Loading, then a Success with the
 * mapped response or a single error state. Only HTTP errors reach the error handler, whose pair
 * decides whether to retry and otherwise supplies the message wrapped in Failed.
 */
package com.garnolio.fenrilin.repository.services

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import com.garnolio.fenrilin.domain.service.Units
import network.Resource
import com.garnolio.marsaBaghush.R
import java.io.IOException
import retrofit2.HttpException

suspend fun FlowCollector<Resource<Units?>>.emitUnits(repository: ServicesRepositoryImpl, projectId : String)
{
    if (!repository.networkManager.isConnected()) {
        emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
        return
    }
    try {
        emit(Resource.Loading())
        val res = repository.apiService.getUnits(projectId)

        emit(Resource.Success(mapper2.ResponseMapper.mapUnits(res)))
    }
    catch (e: HttpException) {
        val errorResponse = repository.errorHandler.handleApiErrors(e)
        // Retry the request when the error handler asks for it (e.g. after a token refresh)
        if (errorResponse.first){
            return emitAll(repository.getUnits(projectId) as Flow<Resource<Units?>>)
        }
        e.printStackTrace()
        emit(Resource.Failed(errorResponse.second))
    } catch (e: IOException) {
        e.printStackTrace()
        emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
    }
    catch (e: Exception) {
        emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
    }
}
