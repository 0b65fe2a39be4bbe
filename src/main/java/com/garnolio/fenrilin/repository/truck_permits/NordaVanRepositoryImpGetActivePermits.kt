/*
 * Loads the active permits as a cold flow of Resource<NordaVan>. After a network check and a
 * Loading value, it fetches them from the API and converts the reply with localSource.toNordaVan
 * before emitting Success. HTTP, I/O and other failures are reported the same way as in the other
 * permit calls.
 */
package com.garnolio.fenrilin.repository.truck_permits

import com.garnolio.fenrilin.domain.truck_permit.NordaVan
import network.Resource
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.emitAll
import retrofit2.HttpException
import java.io.IOException

fun NordaVanRepositoryImpl.getActivePermits(): Flow<Resource<NordaVan>> =
    flow {
        if (dispatcher.isNetworkAvailable()) {
            try {
                emit(Resource.Loading())
                val data = apiService.getNordaVanActive()
                val nordaVan = localSource.toNordaVan(data)
                emit(Resource.Success(data = nordaVan))
            } catch (e: HttpException) {
                val error = errorHandler.handleApiErrors(e)
                // Returning the result of emitAll stops this collection once the retried flow
                // finishes, so no Failed value follows the retry's results.
                if (error.first) return@flow emitAll(getActivePermits())
                e.printStackTrace()
                emit(Resource.Failed(message = error.second))
            } catch (e: IOException) {
                e.printStackTrace()
                emit(Resource.Error(message = resourceProvider.getString(R.string.network_error)))
            } catch (e: Exception) {
                e.printStackTrace()
                emit(Resource.Error(message = resourceProvider.getString(R.string.generic_error)))
            }
        } else emit(Resource.Error(message = resourceProvider.getString(R.string.no_internet_connection)))
    }
