/*
 * Runs the tenant-extension request through the same emission sequence. When offline it emits a
 * single Error; otherwise it emits Loading, then Success with the response mapped to Status. The
 * repository's error handler parses an HttpException and either has the repository's extendTenant
 * flow re-emitted for the same request or supplies the error for a Failed value. I/O errors and
 * other exceptions map to localized Error strings.
 */
package com.garnolio.fenrilin.repository.management

import app.mapper3.ResponseMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.network.request.management.InviteRequestModel
import com.garnolio.marsaBaghush.R
import java.io.IOException
import network.Resource
import retrofit2.HttpException

internal suspend fun FlowCollector<Resource<Status>>.extendTenantFlow(
    repository: ManagementRepositoryImpl,
    request: InviteRequestModel
) {
    when {
        !repository.contextProvider.isNetworkAvailable() ->
            emit(
                Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection))
            )

        else -> {
            try {
                emit(Resource.Loading())

                val response =
                    repository.apiService.extendTenant(request)

                emit(Resource.Success(ResponseMapper.toStatus(response)))

            } catch (httpError: HttpException) {

                val parsedError = repository.handleApiError.handleApiErrors(httpError)

                // Run the request again when the error handler asks for it
                if (parsedError.first) {
                    // return emitAll(...) forwards the retried flow and leaves the function in one
                    // step. This skips the Failed emission; emitAll returns Unit, which matches
                    // this function's return type.
                    return emitAll(repository.extendTenant(request))
                }

                httpError.printStackTrace()

                emit(Resource.Failed(error = parsedError.second))

            } catch (e: IOException) {

                // IOException from the call is reported as a network error, separate from the
                // generic message below.
                e.printStackTrace()

                emit(
                    Resource.Error(repository.resourceProvider.getString(R.string.network_error))
                )
            } catch (e: Exception) {
                emit(
                    Resource.Error(repository.resourceProvider.getString(R.string.generic_error))
                )
            }
        }
    }
}
