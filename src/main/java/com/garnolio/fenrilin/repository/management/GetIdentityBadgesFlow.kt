/*
 * Streams the identity-badge request into a FlowCollector as Resource states. When offline it
 * emits one Error and stops; otherwise it emits Loading, then Success with the API response mapped
 * by dataSource.toIdentityBadges. An HttpException goes to handleApiError, whose Pair either
 * restarts the whole sequence through repository.getIdentityBadges or supplies a Failed message.
 * An IOException or any other Exception becomes an Error carrying a resourceProvider string.
 */
package com.garnolio.fenrilin.repository.management

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import com.garnolio.fenrilin.domain.identity_badge.IdentityBadges
import network.Resource
import com.garnolio.marsaBaghush.R
import java.io.IOException
import retrofit2.HttpException

class GetIdentityBadgesFlow(private val repository: ManagementRepositoryImpl) {
    suspend operator fun invoke(collector: FlowCollector<Resource<IdentityBadges>>) {
        // Runs before Loading, so an offline collector never sees Loading and no request is made.
        if (!repository.contextProvider.isNetworkAvailable()) {
            collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
            return
        }

        try {
            collector.emit(Resource.Loading())
            val identityBadgesResponse = repository.apiService.getIdentityBadges()
            val identityBadges = repository.dataSource.toIdentityBadges(identityBadgesResponse)
            collector.emit(Resource.Success(data = identityBadges))
        } catch (e: HttpException) {
            // first decides whether to re-request, whose results then replace the Failed from
            // second.
            val handledResult = repository.handleApiError.handleApiErrors(e)
            if (handledResult.first)
                return collector.emitAll(repository.getIdentityBadges())
            e.printStackTrace()
            collector.emit(Resource.Failed(message = handledResult.second))
        } catch (e: IOException) {
            e.printStackTrace()
            collector.emit(Resource.Error(message = repository.resourceProvider.getString(R.string.network_error)))
        } catch (e: Exception) {
            collector.emit(Resource.Error(message = repository.resourceProvider.getString(R.string.generic_error)))
        }
    }
}
