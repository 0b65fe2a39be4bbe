/*
 * Runs the ID check call through the repository's API service and turns its outcome into Resource
 * values. It uses four parts of the repository: the dispatchers for the network check, the
 * resource provider for error texts, the API service and the error handler. It emits Loading, then
 * either Success with the mapped DorraCheckId or one error. When the handler asks for a retry, the
 * values of a fresh repository.checkIdDorra flow are passed through instead.
 */
package com.garnolio.fenrilin.repository.authentication

import app.mapper.ResponseMapper
import com.garnolio.fenrilin.domain.authentication.DorraCheckId
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.marsaBaghush.R
import network.Resource
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import retrofit2.HttpException

internal suspend fun FlowCollector<Resource<DorraCheckId>>.emitCheckIdDorra(
    repository: AuthenticationRepositoryImpl,
    idNumber: String,
    familyNumber: String,
    firstSixNumbers: String
) {
        // Without a network, only this error is emitted, with no Loading before it.
        if (!repository.dispatchers.isNetworkAvailable()) {
            emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
            return
        }

        try {
            emit(Resource.Loading())

            val response = repository.apiService.checkIdDorra(
                FlavorParams.APP_ID,
                idNumber,
                familyNumber,
                firstSixNumbers,
            )

            val dorraCheckId = ResponseMapper.mapDorraCheckId(response)
            emit(Resource.Success(dorraCheckId))
        } catch (ex: HttpException) {
            // If the first part of the pair is false, its message is emitted with code 2.
            val (showLoginPage, message) = repository.handleApiError.handleApiErrors(ex)
            // Start the request again when the error handler asks for it
            if (showLoginPage) return emitAll(repository.checkIdDorra(idNumber,familyNumber,firstSixNumbers) as Flow<Resource<DorraCheckId>>)
            ex.printStackTrace()
            emit(Resource.ErrorWithCode(message, 2))
        } catch (ex: IOException) {
            ex.printStackTrace()
            emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
        } catch (ex: Exception) {
            ex.printStackTrace()
            emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
        }
}
