/*
 * Runs the BNPL check request as a flow of Resource states: a network check, then Loading, the API
 * call and ValuResponseMapper mapping, then Success or a failure state chosen by exception type. A
 * collector sees Error alone when offline, and otherwise sees Loading followed by Success, Failed,
 * Error, or the values of a repeated call.
 */
package com.garnolio.fenrilin.repository.valu_installments

import app.valu.mapper.ValuResponseMapper
import com.garnolio.fenrilin.domain.valu_installments.check_bnpl.ValuInstallmentModel
import network.Resource
import com.garnolio.fenrilin.network.request.valu_installments.CheckForBnPlRequestBody
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import retrofit2.HttpException
import java.io.IOException

internal suspend fun FlowCollector<Resource<ValuInstallmentModel>>.emitCheckForBnPl(
    repository: JalviRexRepositoryImpl,
    requestBody: CheckForBnPlRequestBody
) {
    if (!repository.dispatcher.isNetworkAvailable()) {
        emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
        return
    }
    try {
        emit(Resource.Loading())
        val response = repository.apiService.checkForBnPl(requestBody)
        val domainData = ValuResponseMapper.mapInstallment(response)
        emit(Resource.Success(domainData))
    } catch (throwable: HttpException) {
        val errorPair = repository.errorHandler.handleApiErrors(throwable)
        // When the first flag is true, repository.checkForBnPl is run again with the same body,
        // and return skips the stack trace and Failed. Otherwise the pair's second value becomes
        // the Failed payload.
        if (errorPair.first) {
            return emitAll(repository.checkForBnPl(requestBody))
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
