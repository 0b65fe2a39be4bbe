/*
 * Runs one profile-image fetch for a user id and username and emits its stages into a flow
 * collector. It checks the network first, then emits Loading, then Success with the mapped image.
 * A failure instead ends in one Failed or Error chosen by exception type. The repository supplies
 * the network check, API service, error handler and localized strings.
 */
package com.garnolio.fenrilin.repository.socail

import com.garnolio.fenrilin.domain.common.ProfileImage
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import app.mapper6.ResponseMapper
import network.Resource
import retrofit2.HttpException

internal suspend fun FlowCollector<Resource<ProfileImage>>.getProfileImageFlow(
    repository: SocialRepositoryImpl,
    userId: String,
    username: String
) {
    // Checked before Loading is emitted, so an offline collector receives only the Error and never
    // Loading.
    if (!repository.networkManager.isNetworkAvailable()) {
        emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
        return
    }
    try {
        emit(Resource.Loading())
        val response = repository.apiService.getProfileImage(userId, username)
        emit(Resource.Success(ResponseMapper.toProfileImage(response)))
    } catch (ex: HttpException) {
        // The returned pair drives the branch: first decides whether the call is repeated, and
        // second is what Failed carries.
        val error = repository.errorHandler.handleApiErrors(ex)
        // When the handler flags the error, the repository call is made again and its results are
        // emitted in place of Failed.
        if (error.first)
            return emitAll(repository.getProfileImage(userId, username) as Flow<Resource<ProfileImage>>)
        ex.printStackTrace()
        emit(Resource.Failed(error.second))
    } catch (ex: IOException) {
        ex.printStackTrace()
        emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
    } catch (ex: Exception) {
        // Any remaining failure, including one from ResponseMapper, ends in the generic_error
        // string.
        emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
    }
}
