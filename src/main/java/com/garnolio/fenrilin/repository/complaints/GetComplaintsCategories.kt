/*
 * Loads the complaint categories, which need no input, and exposes them as a cold flow that
 * repeats the request each time it is collected. When offline, it emits a single Error. Otherwise
 * it emits Loading, then a Success built by the repository's dataSource mapper. On an HTTP error,
 * a true first element hands over to the repository's getComplaintsCategories flow, and false
 * emits Failed with the second element as the error.
 */
package com.garnolio.fenrilin.repository.complaints

import com.garnolio.fenrilin.domain.complaints.categories.ComplaintsCategories
import network.Resource
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class GetComplaintsCategories(
    private val repository: ComplaintsRepositoryImpl,
) {
    operator fun invoke(): Flow<Resource<ComplaintsCategories>> = flow {
        if (!repository.dispatcher.isConnected()) {
            emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
            return@flow
        }

        try {
            emit(Resource.Loading())
            val response = repository.apiService.getComplaintsCategories()
            emit(Resource.Success(repository.dataSource.mapComplaintsCategories(response)))
        } catch (e: HttpException) {
            val result = repository.handleApiError.handleApiErrors(e)
            if (result.first) {
                emitAll(repository.getComplaintsCategories() as Flow<Resource<ComplaintsCategories>>)
                return@flow
            }
            e.printStackTrace()
            emit(
                Resource.Failed(
                    error = result.second,
                    code = 2,
                )
            )
        } catch (e: IOException) {
            e.printStackTrace()
            emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
        } catch (e: Exception) {
            // Any exception not caught above, such as a failure while mapping the response, ends
            // here with the generic message.
            emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
        }
    }
}
