/*
 * Produces the unit-user list for one community as a stream of Resource states, reaching every
 * collaborator through the shared repository. Collection checks connectivity, emits Loading,
 * fetches from the API and maps the reply through the data source into Success. HTTP, I/O and
 * other failures become Failed or Error, unless the HTTP error handler asks for a retry.
 */
package com.garnolio.fenrilin.repository.management

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import com.garnolio.fenrilin.domain.management.UnitUsers
import com.garnolio.marsaBaghush.R
import network.Resource
import retrofit2.HttpException
import java.io.IOException

class UnitUsersFlowBlock(
    private val repository: ManagementRepositoryImpl,
    private val communityId: String
) {
    /**
     * The invoke extension runs as the body of a flow builder, so emit goes straight to the
     * collector. Offline, only an Error is emitted, with no Loading before it.
     */
    suspend operator fun FlowCollector<Resource<UnitUsers>>.invoke() {
        if (!repository.contextProvider.isNetworkAvailable()) {
            emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
            return
        }
        try {
            emit(Resource.Loading())
            val remoteUnitUsers = repository.apiService.getUnitUsers(communityId)
            emit(Resource.Success(repository.dataSource.toUnitUsers(remoteUnitUsers)))
        } catch (exception: HttpException) {
            val errorListPair = repository.handleApiError.handleApiErrors(exception)
            // The error handler asks for a retry through the first value
            if (errorListPair.first) {
                // The repository's flow for the same community is collected, and its states follow
                // this block's Loading.
                return emitAll(repository.getUnitUsers(communityId))
            }
            // Failed carries the handler's second value when no retry was requested.
            exception.printStackTrace()
            emit(Resource.Failed(errorListPair.second))

        } catch (exception: IOException) {
            exception.printStackTrace()
            emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
        } catch (exception: Exception) {
            emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
        }
    }
}
