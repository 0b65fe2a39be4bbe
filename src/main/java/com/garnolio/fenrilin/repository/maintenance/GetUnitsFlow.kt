/*
 * Fetches the units of one property and reports progress to the collector as Resource states:
 * Loading, then Success holding the units built by ResponseMapper, or one Failed or Error value.
 * HTTP, I/O and other exceptions are caught in that order, so the broad Exception branch only sees
 * what the first two did not match.
 */
package com.garnolio.fenrilin.repository.maintenance

import fenrilin.mapping.ResponseMapper
import com.garnolio.fenrilin.domain.service.Units
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import network.Resource
import retrofit2.HttpException

suspend fun FlowCollector<Resource<Units>>.getUnitsFlow(
    repository: MaintenanceRepositoryImpl,
    propertyId: String
) {
    // The network check decides up front, so an offline device gets the no-internet Error without
    // any Loading.
    if (repository.dispatcher.isNetworkAvailable()) {
        try {
            emit(Resource.Loading())
            val response = repository.apiService.getUnits(propertyId)
            val units = ResponseMapper.toUnits(response)
            emit(Resource.Success(units))
        } catch (error: HttpException) {
            // A true first value requests the units again for the same property, and their results
            // are emitted in place of the failure.
            val errorData = repository.handleApiError.handleApiErrors(error)
            // Retry when the error handler asks for it
            if (errorData.first) {
                return emitAll(repository.getUnits(propertyId) as Flow<Resource<Units>>)
            }
            error.printStackTrace()
            emit(Resource.Failed(errorData.second))
        } catch (error: IOException) {
            error.printStackTrace()
            emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
        } catch (error: Exception) {
            // Anything outside the HTTP and I/O cases, including an exception thrown while mapping
            // the response, becomes the generic error string.
            emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
        }
    } else {
        emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
    }
}
