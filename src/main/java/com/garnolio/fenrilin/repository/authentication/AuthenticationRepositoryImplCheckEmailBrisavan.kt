/*
 * Checks an email against the API for a caller-supplied id and request id. It emits Resource
 * states into the collector in the same order as the app-version flow: Error when offline,
 * otherwise Loading, then Success with the mapped BrisavanCheckEmail or an error picked by
 * exception type.
 */
package com.garnolio.fenrilin.repository.authentication

import app.mapper.ResponseMapper
import com.garnolio.fenrilin.domain.authentication.BrisavanCheckEmail
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import network.Resource
import retrofit2.HttpException
import java.io.IOException

internal suspend fun AuthenticationRepositoryImpl.checkEmailBrisavanFlow(
    collector: FlowCollector<Resource<BrisavanCheckEmail>>,
    id: String,
    email: String,
    reqId: String
) {
    if (!dispatchers.isNetworkAvailable()) {
        collector.emit(Resource.Error(resourceProvider.getString(R.string.no_internet_connection)))
        return
    }
    try {
        collector.emit(Resource.Loading())
        // The fixed FlavorParams.APP_ID goes first, followed by the caller's id, email and reqId
        // in the order they were received.
        val response = apiService.checkEmailBrisavan(
            FlavorParams.APP_ID,
            id,
            email,
            reqId)
        val checkMailStatus = ResponseMapper.mapBrisavanCheckEmail(response)
        collector.emit(Resource.Success(checkMailStatus))

    } catch (e: HttpException) {
        // The no-user flag sets this error path apart from appVersionFlow's.
        val result = handleApiError.handleApiErrors(
            e,
            isNoUserCheck = true,
        )
        // When handleApiErrors reports true, checkEmailBrisavan is called again with the same
        // arguments, and its results go to this collector in place of ErrorWithCode.
        if (result.first) {
            return collector.emitAll(checkEmailBrisavan(id, email, reqId) as Flow<Resource<BrisavanCheckEmail>>)
        }

        e.printStackTrace()
        // This is emitted only when handleApiErrors reports false, and result.second supplies the
        // code.
        collector.emit(Resource.ErrorWithCode(result.second))
    } catch (e: IOException) {
        e.printStackTrace()
        collector.emit(Resource.Error(resourceProvider.getString(R.string.network_error)))
    } catch (e: Exception) {
        // Any other exception, including one raised while mapping the response, ends as
        // generic_error with no stack trace printed.
        collector.emit(Resource.Error(resourceProvider.getString(R.string.generic_error)))
    }
}
