/*
 * Refreshes a badge for the given value in the same flow pattern: offline Error, or Loading then
 * Success mapped by dataSource.toRefreshBadge. A token-refresh signal re-runs the call.
 */
package com.garnolio.fenrilin.repository.management

import com.garnolio.fenrilin.domain.identity_badge.RefreshBadge
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import network.Resource
import retrofit2.HttpException
import java.io.IOException

internal suspend fun ManagementRepositoryImpl.refreshBadge(
    value: String
): Flow<Resource<RefreshBadge>> = flow {
    if (!contextProvider.isConnected) {
        emit(Resource.Error(resourceProvider.getString(R.string.no_internet_connection)))
        return@flow
    }
    try {
        emit(Resource.Loading())
        val result = apiService.refreshBadge(value)
        emit(Resource.Success(dataSource.toRefreshBadge(result)))
    } catch (error: HttpException) {
        val (shouldRefreshToken, message) = handleApiError.handleApiErrors(error)
        if (shouldRefreshToken) {
            // The repeated call takes the same value, and its emissions follow this flow's
            // Loading.
            emitAll(refreshBadge(value))
            return@flow
        }
        error.printStackTrace()
        // The failure carries the fixed value 2 rather than a model taken from handleApiError.
        emit(Resource.Failed(message, 2))
    } catch (error: IOException) {
        error.printStackTrace()
        emit(Resource.Error(resourceProvider.getString(R.string.network_error)))
    } catch (error: Exception) {
        // Reached only by failures that are neither HttpException nor IOException, and no stack
        // trace is printed.
        emit(Resource.Error(resourceProvider.getString(R.string.generic_error)))
    }
}
