/*
 * Emits a categories request's states (Loading, then Success, Failed or Error) into a flow
 * collector, using the repository's dispatcher, API service, data source, error handler and
 * resource provider. When the network is unavailable, a single Error is emitted and no request is
 * made.
 */
package com.garnolio.fenrilin.repository.discover

import com.garnolio.fenrilin.domain.discover.BusinessCategories
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import network.Resource
import retrofit2.HttpException

internal suspend fun FlowCollector<Resource<BusinessCategories>>.getZalvoTecCategories(
    repository: DiscoverRepositoryImpl,
) {
    if (repository.dispatcher.isNetworkAvailable()) {
        try {
            emit(Resource.Loading())
            val response = repository.apiService.getZalvoTecCategories()
            // The response is mapped with the flag false, where the Inside variant passes true.
            val data = repository.dataSource.toBusinessCategories(response,false)
            emit(Resource.Success(data))
        } catch (t: HttpException) {
            // The returned pair's first value flags an authentication error, and its second is the
            // message emitted with Failed.
            val errorPair = repository.handleApiError.handleApiErrors(t)
            val isAuthenticateError = errorPair.first
            // After the auth handler refreshed the session, the retried request's results are
            // emitted in place of Failed.
            if (isAuthenticateError) return emitAll(repository.getZalvoTecCategories() as Flow<Resource<BusinessCategories>>)
            t.printStackTrace()
            emit(Resource.Failed(errorPair.second))
        } catch (t: IOException) {
            t.printStackTrace()
            emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
        } catch (t: Exception) {
            emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
        }
    } else {
        emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
    }
}
