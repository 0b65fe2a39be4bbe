/*
 * Sends a contact-us request and reports it as Resource values: Loading, then Success with the
 * mapped Status, or one error. The order matches the ID check flow: a network check, the call,
 * then HTTP, IO and other failures each turned into a message.
 */
package com.garnolio.fenrilin.repository.authentication

import app.mapper.ResponseMapper
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.network.request.contact_us.ContactUsRequestModel
import com.garnolio.marsaBaghush.R
import network.Resource
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import retrofit2.HttpException

internal suspend fun FlowCollector<Resource<Status>>.emitContactUs(
    repository: AuthenticationRepositoryImpl,
    model: ContactUsRequestModel
) {
    if (!repository.dispatchers.isNetworkAvailable()) {
        emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
        return
    }

    try {
        emit(Resource.Loading())
        val response = repository.apiService.contactUs(model)

        // If mapping throws, the catch branches below handle it, so no Success is emitted.
        val status = ResponseMapper.mapStatusFromResponse(response)
        emit(Resource.Success(status))
    } catch (ex: HttpException) {
        val (showLoginPage, message) = repository.handleApiError.handleApiErrors(ex)
        // Start the request again when the error handler asks for it
        if (showLoginPage) return emitAll(repository.contactUs(model) as Flow<Resource<Status>>)
        ex.printStackTrace()
        // Only HTTP failures carry code 2; the network and generic failures emit a plain Error.
        emit(Resource.ErrorWithCode(message, 2))
    } catch (ex: IOException) {
        ex.printStackTrace()
        emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
    } catch (ex: Exception) {
        emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
    }
}
