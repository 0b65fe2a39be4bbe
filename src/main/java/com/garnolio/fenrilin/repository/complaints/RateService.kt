/*
 * Submits a service rating by passing the whole PostActionRequestModel to addRateForService,
 * inside a cold flow that sends the rating again each time it is collected. Connectivity is
 * checked first. Then Loading is emitted, and the response is mapped to a Status for Success. HTTP
 * errors go to the repository's error handler, whose pair either hands over to rateService or
 * supplies the Failed message, while I/O and other exceptions emit localized Error messages.
 */
package com.garnolio.fenrilin.repository.complaints

import com.garnolio.fenrilin.domain.common.Status
import network.Resource
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.emitAll
import retrofit2.HttpException

class RateService(
    private val repository: ComplaintsRepositoryImpl,
    private val requestModel: PostActionRequestModel,
) {
    operator fun invoke(): Flow<Resource<Status>> = flow {
        if (!repository.dispatcher.isConnected()) {
            emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
            return@flow
        }
        try {
            emit(Resource.Loading())
            val response = repository.apiService.addRateForService(requestModel)
            emit(Resource.Success(mapping.ResponseMapper.mapStatus(response)))
        } catch (e: HttpException) {
            // When first is true, the rating is submitted again through the repository with the
            // same model, and its results are emitted in place of Failed.
            val result = repository.handleApiError.handleApiErrors(e)
            if (result.first) return@flow emitAll(repository.rateService(requestModel) as Flow<Resource<Status>>)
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
            // This catch follows the IOException catch, so only exceptions that neither earlier
            // clause matches get the generic message.
            emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
        }
    }
}
