/*
 * Sends an authentication code request as a flow of Resource states, mapping the response through
 * the repository's localSource instead of ValuResponseMapper. A collector sees Error alone when
 * offline, and otherwise sees Loading followed by Success, Failed, an Error string, or the values
 * of a repeated sendAuthenticationCodeRequest.
 */
package com.garnolio.fenrilin.repository.valu_installments

import com.garnolio.fenrilin.domain.valu_installments.authentication_receipt.ValuAuthReceiptModel
import network.Resource
import com.garnolio.fenrilin.network.request.valu_installments.AuthenticationRequestBody
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import retrofit2.HttpException
import java.io.IOException

internal suspend fun FlowCollector<Resource<ValuAuthReceiptModel>>.emitSendAuthenticationCode(
    repository: JalviRexRepositoryImpl,
    requestBody: AuthenticationRequestBody
) {
    // The network check runs before the try, so a throw from it is not caught here, and no Loading
    // precedes this Error.
    if (!repository.dispatcher.isNetworkAvailable()) {
        emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
        return
    }
    try {
        emit(Resource.Loading())
        val response = repository.apiService.processAuth(requestBody)
        val domainData = repository.localSource.mapAuthReceipt(response)
        emit(Resource.Success(domainData))
    } catch (throwable: HttpException) {
        val errorPair = repository.errorHandler.handleApiErrors(throwable)
        // With the first flag set, sendAuthenticationCodeRequest is called again with the same
        // body, and its results are emitted in place of Failed.
        if (errorPair.first) {
            return emitAll(repository.sendAuthenticationCodeRequest(requestBody))
        }
        throwable.printStackTrace()
        // Failed carries the handler's second pair value, whereas the IOException and generic
        // branches send Error with a string resource.
        emit(Resource.Failed(errorPair.second))
    } catch (throwable: IOException) {
        throwable.printStackTrace()
        emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
    } catch (throwable: Exception) {
        throwable.printStackTrace()
        emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
    }
}
