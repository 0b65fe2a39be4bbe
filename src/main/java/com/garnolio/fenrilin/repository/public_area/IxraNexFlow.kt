/*
 * Runs one fetch of the general IxraNex URL data and emits its states to the collector. It follows
 * the same path as the Brisavan home fetch, but maps the response with the IxraNexMapper object
 * instead of the repository's data source. A retried HTTP error forwards a fresh getIxraNex flow.
 */
package com.garnolio.fenrilin.repository.public_area

import ixranex.mapper.IxraNexMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import com.garnolio.fenrilin.domain.public_area.general.GeneralIxraNex
import com.garnolio.fenrilin.manager.local.FlavorParams
import network.Resource
import com.garnolio.marsaBaghush.R
import retrofit2.HttpException
import java.io.IOException

internal suspend fun FlowCollector<Resource<GeneralIxraNex>>.emitIxraNex(repository: IxraNexRepositoryImpl) {
    // Loading is emitted only after the network check passes; offline callers get a single
    // no-internet Error.
    if (repository.contextProvider.isNetworkAvailable()) {
        try {
            emit(Resource.Loading())
            val response = repository.apiService.getIxraNexUrl(FlavorParams.APP_ID)
            // A mapper exception here ends in the generic Error, not Failed.
            val model =IxraNexMapper.toGeneralIxraNex(response)
            emit(Resource.Success(model))
        } catch (httpExp: HttpException) {
            // When the flag in first is set, getIxraNex is called again and its states are
            // emitted; otherwise Failed is emitted with the message in second.
            val apiResponse = repository.handleApiError.handleApiErrors(httpExp)
            if (apiResponse.first) {
                emitAll(repository.getIxraNex() as Flow<Resource<GeneralIxraNex>>)
                // The return keeps Failed from following the forwarded states.
                return
            }
            httpExp.printStackTrace()
            emit(Resource.Failed(message = apiResponse.second))
        } catch (ioExp: IOException) {
            ioExp.printStackTrace()
            // An IOException, such as a dropped connection, yields the network-error message.
            emit(Resource.Error(message = repository.resourceProvider.getString(R.string.network_error)))
        } catch (e: Exception) {
            // This catch-all emits the generic-error string without printing the exception.
            emit(Resource.Error(message = repository.resourceProvider.getString(R.string.generic_error)))
        }
    } else
        emit(Resource.Error(message = repository.resourceProvider.getString(R.string.no_internet_connection)))
}
