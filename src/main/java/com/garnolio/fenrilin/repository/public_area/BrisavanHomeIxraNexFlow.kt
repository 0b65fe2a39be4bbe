/*
 * Runs one fetch of the Brisavan home data and emits its states to the collector. It draws on the
 * repository's network check, API service, data source, error handler and string resources. A
 * retried HTTP error forwards a fresh getBrisavanHomeIxraNex flow.
 */
package com.garnolio.fenrilin.repository.public_area

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import com.garnolio.fenrilin.domain.public_area.brisavan.IxraNexHome
import com.garnolio.fenrilin.manager.local.FlavorParams
import network.Resource
import com.garnolio.marsaBaghush.R
import retrofit2.HttpException
import java.io.IOException

internal suspend fun FlowCollector<Resource<IxraNexHome>>.emitBrisavanHomeIxraNex(repository: IxraNexRepositoryImpl) {
    // With no network, no request is made and only the no-internet Error is emitted, without a
    // Loading first.
    if (repository.contextProvider.isNetworkAvailable()) {
        try {
            emit(Resource.Loading())
            val response = repository.apiService.getBrisavanHomeIxraNex(FlavorParams.APP_ID)
            // If mapping the response throws, control reaches the generic Error branch.
            val model =repository.dataSource.toIxraNexHome(response)
            emit(Resource.Success(model))
        } catch (httpExp: HttpException) {
            // The pair's first flag decides whether the repository's getBrisavanHomeIxraNex is
            // called again; its second is the message for Failed.
            val apiResponse = repository.handleApiError.handleApiErrors(httpExp)
            if (apiResponse.first) {
                emitAll(repository.getBrisavanHomeIxraNex() as Flow<Resource<IxraNexHome>>)
                // Returning skips the stack trace and the Failed emission once the retried flow
                // completes.
                return
            }
            httpExp.printStackTrace()
            emit(Resource.Failed(message = apiResponse.second))
        } catch (ioExp: IOException) {
            ioExp.printStackTrace()
            // Transport failures such as timeouts are reported with the network-error string.
            emit(Resource.Error(message = repository.resourceProvider.getString(R.string.network_error)))
        } catch (e: Exception) {
            // Other exceptions are not logged, only reported with the generic-error string.
            emit(Resource.Error(message = repository.resourceProvider.getString(R.string.generic_error)))
        }
    } else
        emit(Resource.Error(message = repository.resourceProvider.getString(R.string.no_internet_connection)))
}
