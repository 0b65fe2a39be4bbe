/*
 * Starts an installment order through the API as a flow of Resource states. The steps are a
 * network check, Loading, the request and mapping by ValuResponseMapper.mapInitiateRequest, then
 * Success, or Failed or Error chosen by the exception caught.
 */
package com.garnolio.fenrilin.repository.valu_installments

import app.valu.mapper.ValuResponseMapper
import com.garnolio.fenrilin.domain.valu_installments.initiate_installment.ValuInitiateRequestModel
import network.Resource
import com.garnolio.fenrilin.network.request.valu_installments.InitiateOrderRequestBody
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import retrofit2.HttpException
import java.io.IOException

internal suspend fun FlowCollector<Resource<ValuInitiateRequestModel>>.emitInitiateInstallment(
    repository: JalviRexRepositoryImpl,
    requestBody: InitiateOrderRequestBody
) {
    // Going offline exits before Loading, so collectors get a single Error and never a Loading
    // state for this call.
    if (!repository.dispatcher.isNetworkAvailable()) {
        emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
        return
    }
    try {
        // Loading is emitted inside the try, so a throw from the request or the mapper still
        // reaches the catches below after it.
        emit(Resource.Loading())
        val response = repository.apiService.initiateInstallment(requestBody)
        val domainData = ValuResponseMapper.mapInitiateRequest(response)
        emit(Resource.Success(domainData))
    } catch (throwable: HttpException) {
        val errorPair = repository.errorHandler.handleApiErrors(throwable)
        // With the first flag set, the repository's initiateInstallment is called again with the
        // same body, and its results are emitted in place of Failed.
        if (errorPair.first) {
            return emitAll(repository.initiateInstallment(requestBody))
        }
        throwable.printStackTrace()
        emit(Resource.Failed(errorPair.second))
    } catch (throwable: IOException) {
        throwable.printStackTrace()
        emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
    } catch (throwable: Exception) {
        throwable.printStackTrace()
        emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
    }
}
