/*
 * Streams one community's units as Resource states: an offline Error, or Loading followed by a
 * mapped Success. It hands collection to the repository's own units flow when the HTTP error
 * handler requests a retry.
 */
package com.garnolio.fenrilin.repository.management

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import com.garnolio.fenrilin.domain.service.Units
import com.garnolio.marsaBaghush.R
import network.Resource
import retrofit2.HttpException
import java.io.IOException

class UnitsFlowBlock(
    private val repository: ManagementRepositoryImpl,
    private val communityId: String
) {
    /**
     * The HttpException branch sits apart from the IOException branch. Retrofit's HttpException is
     * not an IOException, so without its own branch it would fall to the generic Exception branch.
     */
    suspend operator fun FlowCollector<Resource<Units>>.invoke() {
        if (!repository.contextProvider.isNetworkAvailable()) {
            emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
            return
        }
        try {
            emit(Resource.Loading())
            val remoteUnitList = repository.apiService.getUnits(communityId)
            emit(Resource.Success(repository.dataSource.toUnits(remoteUnitList)))
        } catch (exception: HttpException) {
            val errorListPair = repository.handleApiError.handleApiErrors(exception)
            // The error handler asks for a retry through the first value
            if (errorListPair.first) {
                // A retry emits the repository's flow in place of a Failed. Whether to retry again
                // is left to the handler on each new HTTP error.
                return emitAll(repository.getUnits(communityId))
            }
            exception.printStackTrace()
            // Failed carries the handler's second value when no retry was requested.
            emit(Resource.Failed(errorListPair.second))

        } catch (exception: IOException) {
            exception.printStackTrace()
            emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
        } catch (exception: Exception) {
            // Any other exception, including a mapping error in the data source, yields the
            // generic error text.
            emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
        }
    }
}
