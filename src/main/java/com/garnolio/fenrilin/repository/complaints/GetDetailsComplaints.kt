/*
 * Loads the details of one complaint and emits them as a cold flow of Resource values, rerun on
 * each collection. The request uses four fields of PostActionRequestModel, and the repository's
 * dataSource turns the response into ComplaintDetails. When offline, a single Error is emitted.
 * Otherwise Loading comes first, then Success or a single failure value, and HTTP errors may hand
 * control to the repository's getDetailsComplaints flow.
 */
package com.garnolio.fenrilin.repository.complaints

import com.garnolio.fenrilin.domain.complaints.complaint_details.ComplaintDetails
import network.Resource
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class GetDetailsComplaints(
    private val repository: ComplaintsRepositoryImpl,
    private val requestModel: PostActionRequestModel,
) {
    operator fun invoke(): Flow<Resource<ComplaintDetails>> = flow {
        if (!repository.dispatcher.isConnected()) {
            emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
            return@flow
        }

        try {
            emit(Resource.Loading())
            // The id, type and flag fields are passed unchanged, while index is converted to text,
            // so an index of 3 is sent as "3".
            val response = repository.apiService.getComplaintDetails(
               requestModel.id,
               requestModel.type,
               requestModel.flag,
               requestModel.index.toString()
            )
            emit(Resource.Success(repository.dataSource.mapComplaintDetails(response)))
        } catch (e: HttpException) {
            // When first is true, the same model is passed back to the repository, and its flow
            // is emitted in place of the Failed result below.
            val result = repository.handleApiError.handleApiErrors(e)
            if (result.first) {
                emitAll(repository.getDetailsComplaints(requestModel) as Flow<Resource<ComplaintDetails>>)
                return@flow
            }
            e.printStackTrace()
            emit(
                Resource.Failed(
                    error = result.second,
                    code = 2,
                )
            )
        } catch (e: IOException) {
            e.printStackTrace()
            // An I/O failure during the call prints its stack trace and emits the localized
            // network error.
            emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
        } catch (e: Exception) {
            emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
        }
    }
}
