/*
 * Fetches the district list for FlavorParams.APP_ID and reports each stage to the given collector
 * as a Resource: Loading, then Success with the session store's mapping of the response. Without
 * network only an Error is emitted. HTTP failures go to the repository's error handler, and I/O or
 * other failures become localized Error messages.
 */
package com.garnolio.fenrilin.repository.authentication

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import com.garnolio.fenrilin.domain.authentication.Districts
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.marsaBaghush.R
import network.Resource
import retrofit2.HttpException
import java.io.IOException

class FetchDistrictsCollector(private val repository:AuthenticationRepositoryImpl)  {


    suspend operator fun invoke(collector: FlowCollector<Resource<Districts>>) {
        // Checked before the try, so an offline call emits no Loading first.
        if (repository.dispatchers.isNetworkAvailable().not()) {
            collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
            return
        }
        try {
            collector.emit(Resource.Loading())
            val response =
                repository.apiService.districts(FlavorParams.APP_ID)
            val mappedProducts = repository.sessionStore.mapDistricts(response)
            collector.emit(Resource.Success(mappedProducts))

        } catch (e: HttpException) {

            // When the pair's first value is true the fetch is started again, and its results go
            // to this collector in place of the error below.
            val result = repository.handleApiError.handleApiErrors(e)
            if (result.first) {
                return collector.emitAll(repository.fetchDistricts() as Flow<Resource<Districts>>)
            }
            e.printStackTrace()
            // Reached when no retry was requested; the handler's message is sent with the fixed
            // code 2.
            collector.emit(Resource.ErrorWithCode(result.second, 2))
        } catch (e: IOException) {
            e.printStackTrace()
            collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
        } catch (e: Exception) {
            collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
        }

    }
}
