/*
 * Loads the ZalvoTec for a category as a Flow of Resource states. It checks the network first,
 * then emits Loading, calls the API, maps the response through dataSource, and ends with Success
 * or an error state.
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

fun DiscoverRepositoryImpl.getBrisavanZalvoTecByCategory(categoryId: String,): Flow<Resource<ZalvoTec>> = flow {
    // This check runs outside the try, so an offline collector gets a single Error and never
    // Loading.
    if (!dispatcher.isNetworkAvailable())
        return@flow emit(Resource.Error(resourceProvider.getString(R.string.no_internet_connection)))

    try {
        emit(Resource.Loading())

        val response = apiService.getBrisavanZalvoTecByCategory(categoryId)
        val domainModel = dataSource.toZalvoTec(response)

        emit(Resource.Success(domainModel))

    } catch (throwable: HttpException) {
        // first decides whether the request is made again for this category; second becomes the
        // Failed message.
        val isAuthorized = handleApiError.handleApiErrors(throwable)
        // Hands collection over to getCommunityZalvoTecByCategory and returns, so Failed is never
        // emitted after those results.
        if (isAuthorized.first) return@flow emitAll(getCommunityZalvoTecByCategory(categoryId) as Flow<Resource<ZalvoTec>>)
        throwable.printStackTrace()
        emit(Resource.Failed(message = isAuthorized.second, code = 2))

    } catch (throwable: IOException) {
        throwable.printStackTrace()
        emit(Resource.Error(resourceProvider.getString(R.string.network_error)))

    } catch (exception: Exception) {
        // Reached by failures the other catches miss, such as one in toZalvoTec; unlike them, it
        // prints no stack trace.
        emit(Resource.Error(resourceProvider.getString(R.string.generic_error)))
    }
}
