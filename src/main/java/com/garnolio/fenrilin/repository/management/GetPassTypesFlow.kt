/*
 * Emits the pass-type request as Resource states: an Error when offline, otherwise Loading, then
 * Success with the response mapped by dataSource.toPassType. HTTP errors go to handleApiError,
 * which decides between a repeat of repository.getPassTypes and a Failed message.
 */
package com.garnolio.fenrilin.repository.management

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import com.garnolio.fenrilin.domain.gate_pass.PassType
import network.Resource
import com.garnolio.marsaBaghush.R
import java.io.IOException
import retrofit2.HttpException

class GetPassTypesFlow(private val repository: ManagementRepositoryImpl) {
    suspend operator fun invoke(collector: FlowCollector<Resource<PassType>>) {
        if (!repository.contextProvider.isNetworkAvailable()) {
            collector.emit(Resource.Error(message = repository.resourceProvider.getString(R.string.no_internet_connection)))
            return
        }

        // Retrofit's HttpException is a RuntimeException rather than an IOException, so without
        // its own catch it would reach only the generic Exception branch.
        try {
            collector.emit(Resource.Loading())
            val passTypesResponse = repository.apiService.getPassTypes()
            val passType = repository.dataSource.toPassType(passTypesResponse)
            collector.emit(Resource.Success(data = passType))
        } catch (e: HttpException) {
            // A true first triggers getPassTypes once more, whose results replace Failed.
            val handledResult = repository.handleApiError.handleApiErrors(e)
            if (handledResult.first)
                return collector.emitAll(repository.getPassTypes())
            e.printStackTrace()
            collector.emit(Resource.Failed(message = handledResult.second))
        } catch (e: IOException) {
            e.printStackTrace()
            collector.emit(Resource.Error(message = repository.resourceProvider.getString(R.string.network_error)))
        } catch (e: Exception) {
            // Reached by anything not caught above, such as an exception thrown while mapping;
            // unlike the branches above, it prints no stack trace.
            collector.emit(Resource.Error(message = repository.resourceProvider.getString(R.string.generic_error)))
        }
    }
}
