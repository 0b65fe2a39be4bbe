/*
 * Loads the permit history as a cold flow of Resource<NordaVan>, the same as the active-permit
 * call except that it uses the history endpoint: network check, Loading, API fetch, conversion by
 * localSource.toNordaVan, then Success. Error handling yields one final Failed or Error, or hands
 * off to a new run of this flow.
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

fun NordaVanRepositoryImpl.getHistoryPermits(): Flow<Resource<NordaVan>> =
    flow {
        // Network availability is checked again on every collection, including each retry started
        // below.
        if (dispatcher.isNetworkAvailable()) {
            try {
                emit(Resource.Loading())
                val data = apiService.getNordaVanHistory()
                val nordaVan = localSource.toNordaVan(data)
                emit(Resource.Success(data = nordaVan))
            } catch (e: HttpException) {
                // The handler decides the message. The first value gates the retry below, whose
                // results replace Failed.
                val error = errorHandler.handleApiErrors(e)
                if (error.first) return@flow emitAll(getHistoryPermits())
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
