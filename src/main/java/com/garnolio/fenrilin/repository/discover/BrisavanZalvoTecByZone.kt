/*
 * Loads a zone's ZalvoTec in the same way. If offline, it emits only an Error. Otherwise it emits
 * Loading, calls getBrisavanZalvoTecByZone, maps the response through dataSource and emits
 * Success. HTTP, I/O and other failures each become their own state.
 */
package com.garnolio.fenrilin.repository.discover

import com.garnolio.fenrilin.domain.discover.ZalvoTec
import network.Resource
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.emitAll
import retrofit2.HttpException
import java.io.IOException

fun DiscoverRepositoryImpl.getBrisavanZalvoTecByZone(zoneId: String): Flow<Resource<ZalvoTec>> = flow {
    if (!dispatcher.isNetworkAvailable())
        return@flow emit(Resource.Error(resourceProvider.getString(R.string.no_internet_connection)))

    try {
        // Every run past the network check starts with Loading, so collectors see Loading followed
        // by exactly one Success, Failed or Error, or by the handed-off flow.
        emit(Resource.Loading())

        val response = apiService.getBrisavanZalvoTecByZone(zoneId)
        val domainModel = dataSource.toZalvoTec(response)

        emit(Resource.Success(domainModel))

    } catch (throwable: HttpException) {
        // When first is true, the request is made again and its results are emitted; otherwise
        // Failed is emitted with second as its message.
        val isAuthorized = handleApiError.handleApiErrors(throwable)
        if (isAuthorized.first) return@flow emitAll(getCommunityZalvoTecByZone(zoneId) as Flow<Resource<ZalvoTec>>)
        throwable.printStackTrace()
        emit(Resource.Failed(message = isAuthorized.second, code = 2))

    } catch (throwable: IOException) {
        throwable.printStackTrace()
        // I/O failures during the call, such as a dropped connection, get network_error rather
        // than generic_error.
        emit(Resource.Error(resourceProvider.getString(R.string.network_error)))

    } catch (exception: Exception) {
        emit(Resource.Error(resourceProvider.getString(R.string.generic_error)))
    }
}
