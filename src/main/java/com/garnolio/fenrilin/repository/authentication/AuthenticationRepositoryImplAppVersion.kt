/*
 * Turns the app-version request into a stream of Resource states on the given collector. It emits
 * one Error when no network is available. Otherwise it emits Loading, then either Success with the
 * mapped AppInformation or an error chosen by exception type.
 */
package com.garnolio.fenrilin.repository.authentication

import app.mapper.ResponseMapper
import com.garnolio.fenrilin.domain.version.AppInformation
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import network.Resource
import retrofit2.HttpException
import java.io.IOException

internal suspend fun AuthenticationRepositoryImpl.appVersionFlow(
    collector: FlowCollector<Resource<AppInformation>>
) {
    // This is checked before Loading is emitted, so an offline caller sees a single Error and
    // never a Loading state.
    if (!dispatchers.isNetworkAvailable()) {
        collector.emit(Resource.Error(resourceProvider.getString(R.string.no_internet_connection)))
        return
    }
    try {
        collector.emit(Resource.Loading())
        val response = apiService.appVersion()
        val versionDomain = ResponseMapper.mapAppInformation(response)
        collector.emit(Resource.Success(versionDomain))

    } catch (e: HttpException) {
        val result = handleApiError.handleApiErrors(e)
        // When handleApiErrors reports true, appVersion() is requested again and its results go
        // to this collector in place of ErrorWithCode.
        if (result.first) {
            return collector.emitAll(appVersion() as Flow<Resource<AppInformation>>)
        }
        e.printStackTrace()
        // This is reached only when no retry is made, and the code from the pair's second element
        // is passed on unchanged.
        collector.emit(Resource.ErrorWithCode(result.second))
    } catch (e: IOException) {
        e.printStackTrace()
        collector.emit(Resource.Error(resourceProvider.getString(R.string.network_error)))
    } catch (e: Exception) {
        collector.emit(Resource.Error(resourceProvider.getString(R.string.generic_error)))
    }
}
