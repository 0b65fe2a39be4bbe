/*
 * Fetches one user's profile image of a given type and emits each stage into the collector as a
 * Resource: a connectivity check first, then Loading, then the mapped image or an error. Every
 * collaborator comes from the passed repository. HTTP failures go to the repository's error
 * handler, which returns a pair: whether to retry, and the message. I/O failures and any other
 * exception become localized error strings.
 */
package com.garnolio.fenrilin.repository.management

import app.mapper3.ResponseMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import com.garnolio.fenrilin.domain.common.ProfileImage
import network.Resource
import com.garnolio.marsaBaghush.R
import java.io.IOException
import retrofit2.HttpException

suspend fun collectProfileImage(collector: FlowCollector<Resource<ProfileImage>>,
                                repository: ManagementRepositoryImpl, user_id: String, image_type : String){
    // The check runs before anything is emitted, so an offline caller gets only the Error and
    // never a Loading.
    if (!repository.contextProvider.isNetworkAvailable()) {
        collector.emit(
            Resource.Error(
                repository.resourceProvider.getString(R.string.no_internet_connection)
            )
        )
        return
    }

    try {
        collector.emit(Resource.Loading())
        val response = repository.apiService.getProfileImage(user_id,image_type)
        // A throw from the mapper is caught by the generic Exception branch below.
        val res = ResponseMapper.toProfileImage(response)
        collector.emit(Resource.Success(res))
    } catch (e: HttpException) {
        val errorMessage = repository.handleApiError.handleApiErrors(e)
        // Retry when the error handler asks for it; the retried request's results replace the failure
        if(errorMessage.first)
            return collector.emitAll(repository.getProfileImage(user_id,image_type))
        e.printStackTrace()
        // The second element of the handler's pair is the message; Failed is kept apart from the
        // Error used for connectivity and other failures.
        collector.emit(Resource.Failed(errorMessage.second))
    } catch (e: IOException) {
        e.printStackTrace()
        collector.emit(
            Resource.Error(
                repository.resourceProvider.getString(R.string.network_error)
            )
        )
    } catch (e: Exception) {
        // This branch is last because HttpException and IOException are also Exceptions and would
        // be caught here first.
        collector.emit(
            Resource.Error(
                repository.resourceProvider.getString(R.string.generic_error)
            )
        )
    }
}
