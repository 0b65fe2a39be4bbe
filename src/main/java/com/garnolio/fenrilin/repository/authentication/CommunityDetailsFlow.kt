/*
 * Loads the details of one community section and reports them to a flow collector as Resource
 * values: Loading, then either Success with the mapped model or one Error. An offline call skips
 * Loading and emits only the no-internet Error. When an HTTP error is flagged as unauthorized,
 * fetchCommunityDetails is called again with the same two ids and its flow is emitted into this
 * collector, so the caller sees that flow's values after the first Loading.
 */
package com.garnolio.fenrilin.repository.authentication

import app.mapper.ResponseMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import com.garnolio.fenrilin.domain.authentication.CommunityDetails
import network.Resource
import com.garnolio.marsaBaghush.R
import retrofit2.HttpException
import java.io.IOException

internal suspend fun AuthenticationRepositoryImpl.collectCommunityDetails(
    communityId: String,
    sectionId: String,
    collector: FlowCollector<Resource<CommunityDetails>>
) {
    if (dispatchers.isNetworkAvailable()) {
        try {
            // Loading is emitted before the request, so the collector receives it even when the
            // call then throws.
            collector.emit(Resource.Loading())

            // Fetch community details response from the API
            val response =
                apiService.communityDetails(
                    communityId,
                    sectionId
                )

            // Map response to domain model
            val communityDetailsResponse = ResponseMapper.mapCommunityDetails(response)

            // Emit success
            collector.emit(Resource.Success(communityDetailsResponse))

        } catch (e: HttpException) {
            // Extract meaningful error message and check for unauthorized response
            val (isUnauthorized, message) = handleApiError.handleApiErrors(e)
            // Retry the request when unauthorized
            if (isUnauthorized) {
                // The retried request's results go to this collector in place of ErrorWithCode.
                return collector.emitAll(fetchCommunityDetails(communityId, sectionId) as Flow<Resource<CommunityDetails>>)
            }
            e.printStackTrace()
            // HTTP errors that are not unauthorized carry the handler's message with error code 2,
            // while the IOException and generic branches below use fixed string resources.
            collector.emit(
                Resource.ErrorWithCode(
                    message = message,
                    errorCode = 2
                )
            )
        } catch (e: IOException) {
            e.printStackTrace()
            collector.emit(Resource.Error(resourceProvider.getString(R.string.network_error)))
        } catch (e: Exception) {
            collector.emit(Resource.Error(resourceProvider.getString(R.string.generic_error)))
        }

    } else {
        collector.emit(Resource.Error(message = resourceProvider.getString(R.string.no_internet_connection)))
    }
}
