package com.garnolio.fenrilin.repository.discover

import com.garnolio.fenrilin.domain.discover.BusinessCategories
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import network.Resource
import retrofit2.HttpException

/**
 * Same flow as getZalvoTecCategories, but it calls the Inside endpoint, maps with true and
 * uses the Inside auth handler.
 */
internal suspend fun FlowCollector<Resource<BusinessCategories>>.getZalvoTecCategoriesInside(
    repository: DiscoverRepositoryImpl,
) {
    if (repository.dispatcher.isNetworkAvailable()) {
        try {
            emit(Resource.Loading())
            val response = repository.apiService.getZalvoTecCategoriesInside()
            // Passes true where getZalvoTecCategories passes false for the same response
            // mapping.
            val data = repository.dataSource.toBusinessCategories(response, true)
            emit(Resource.Success(data))
        } catch (t: HttpException) {
            val errorPair = repository.handleApiError.handleApiErrors(t)
            val isAuthenticateError = errorPair.first
            // After the auth handler refreshed the session, the retried request's results are
            // emitted in place of Failed.
            if (isAuthenticateError) return emitAll(repository.getZalvoTecCategoriesInside() as Flow<Resource<BusinessCategories>>)
            t.printStackTrace()
            emit(Resource.Failed(errorPair.second))
        } catch (t: IOException) {
            t.printStackTrace()
            emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
        } catch (t: Exception) {
            t.printStackTrace()
            emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
        }
    } else {
        emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
    }
}
