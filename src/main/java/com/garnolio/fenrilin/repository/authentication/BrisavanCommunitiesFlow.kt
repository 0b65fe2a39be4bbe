/*
 * Fetches the communities for the configured app id and reports them to a flow collector as
 * Resource values: Loading, then either Success with the mapped result or one Error. The network
 * check runs first, so an offline call emits only the no-internet Error and never Loading. HTTP
 * failures go through handleApiError, and when it flags one as unauthorized, the flow returned by
 * brisavanCommunities() is emitted into the same collector and no error is emitted here.
 */
package com.garnolio.fenrilin.repository.authentication

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import com.garnolio.fenrilin.domain.authentication.Communities
import com.garnolio.fenrilin.manager.local.FlavorParams
import network.Resource
import com.garnolio.marsaBaghush.R
import retrofit2.HttpException
import java.io.IOException

internal suspend fun AuthenticationRepositoryImpl.collectBrisavanCommunities(collector: FlowCollector<Resource<Communities>>) {
    if (dispatchers.isNetworkAvailable()) {
        try {
            collector.emit(Resource.Loading())
            val brisavanCommunities = apiService.brisavanCommunities(FlavorParams.APP_ID)
            val mapCommunitiesResponse =
                sessionStore.mapCommunitiesResponse(brisavanCommunities)
            collector.emit(Resource.Success(mapCommunitiesResponse))
        } catch (e: HttpException) {
            val (isUnauthorized, errorMessage) = handleApiError.handleApiErrors(e)
            if (isUnauthorized) {
                // The results of this call go to the collector in place of the ErrorWithCode below.
                return collector.emitAll(brisavanCommunities() as Flow<Resource<Communities>>)
            }
            e.printStackTrace()
            collector.emit(
                Resource.ErrorWithCode(
                    message = errorMessage,
                    errorCode = 2
                )
            )
        } catch (e: IOException) {
            e.printStackTrace()
            collector.emit(Resource.Error(resourceProvider.getString(R.string.network_error)))
        } catch (e: Exception) {
            // Exception is caught last so that the HttpException and IOException branches above
            // handle those failures first; unlike them, this branch prints no stack trace.
            collector.emit(Resource.Error(resourceProvider.getString(R.string.generic_error)))
        }
    } else collector.emit(
        Resource.Error(
            message = resourceProvider.getString(
                R.string.no_internet_connection
            )
        )
    )
}
