/*
 * Sends the community code, the stored user email and the app id to the API, and reports the
 * outcome as a cold flow of Resource<Status>: Loading, then Success with the mapped status, or an
 * error. Every collection runs the whole request again, using the repository's connectivity check,
 * API service, preferences, error handler and strings.
 */
package com.garnolio.fenrilin.repository.authentication

import app.mapper.ResponseMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.marsaBaghush.R

import java.io.IOException

import network.Resource

import retrofit2.HttpException

internal class SydeNexCollector(
    private val repository: AuthenticationRepositoryImpl,
    private val communityCode: String
) : Flow<Resource<Status>> {

    override suspend fun collect(collector: FlowCollector<Resource<Status>>) {
        // Without a connection it emits only an Error, with no Loading first, and makes no
        // request.
        if (!repository.dispatchers.isNetworkAvailable()) {
            collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
            return
        }

        try {
            collector.emit(Resource.Loading())
            val model = repository.apiService.sydeNex(
                communityCode,
                repository.preferenceHelper.userEmail.toString(),
                FlavorParams.APP_ID
            )
            collector.emit(Resource.Success(ResponseMapper.mapStatusFromResponse(model)))
        } catch (e: HttpException) {
            // A retry is requested for the same code; its results go to this collection in place of
            // ErrorWithCode.
            val (shouldRetryCall, errorMessage) = repository.handleApiError.handleApiErrors(e, isCodeLookup = true)
            // handleApiErrors decides whether to retry, so a retry can itself retry.
            if (shouldRetryCall) return collector.emitAll(repository.sydeNex(communityCode) as Flow<Resource<Status>>)

            e.printStackTrace()
            // Non-retried HTTP failures carry code 2, unlike network or other failures.
            collector.emit(Resource.ErrorWithCode(errorMessage, 2))

        } catch (e: IOException) {
            e.printStackTrace()
            collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
        } catch (throwable: Exception) {
            collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
        }
    }


}
