/*
 * Switches the signed-in user to another community and reports progress to the collector as
 * Resource values: Error when offline, otherwise Loading followed by Success, Failed or Error. The
 * response is mapped to a SignedInUser and saved with the stored email and password before Success
 * is emitted. HTTP errors go to the repository's error handler, whose answer picks either a retry
 * through the repository's switchCommunity flow or a Failed result.
 */
package com.garnolio.fenrilin.repository.authentication

import app.mapper.ResponseMapper
import com.garnolio.fenrilin.domain.authentication.SignedInUser
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import network.Resource
import retrofit2.HttpException

internal suspend fun FlowCollector<Resource<SignedInUser>>.emitSwitchCommunity(
    repository: AuthenticationRepositoryImpl,
    communityId: String
) {
    // Returning here skips Loading, so an offline caller sees a single Error.
    if (!repository.dispatchers.isNetworkAvailable())
        return emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))

    try {
        emit(Resource.Loading())
        val response = repository.apiService.switchCommunity(communityId)
        val signedInUser = ResponseMapper.mapSignedInUser(response)
        AuthenticationRepositoryImpl.saveSignedInUser(
            repository,
            signedInUser,
            repository.preferenceHelper.userEmail,
            repository.preferenceHelper.getUserPassword()!!
        )
        emit(Resource.Success(signedInUser))
    } catch (e: HttpException) {
        // The pair's first value asks for a retry, and the second is the payload carried by
        // Failed.
        val result = repository.handleApiError.handleApiErrors(e, true)
        // Retry when the error handler asks for it
        if (result.first) {
            return emitAll(repository.switchCommunity(communityId) as Flow<Resource<SignedInUser>>)
        }
        e.printStackTrace()
        emit(Resource.Failed(result.second))
    } catch (e: IOException) {
        e.printStackTrace()
        emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
    } catch (e: Exception) {
        emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
    }
}
