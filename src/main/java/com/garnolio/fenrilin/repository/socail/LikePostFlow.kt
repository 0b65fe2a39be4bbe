package com.garnolio.fenrilin.repository.socail

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import com.garnolio.fenrilin.domain.common.Status
import app.mapper6.ResponseMapper
import network.Resource
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel
import com.garnolio.marsaBaghush.R
import retrofit2.HttpException
import java.io.IOException

internal suspend fun  FlowCollector<Resource<Status>>.likePostFlow(
    repository: SocialRepositoryImpl,
    model: PostActionRequestModel
){
    // Connectivity is checked before anything is emitted, so the offline path emits a single Error
    // and never Loading.
    val networkAvailable = repository.networkManager.isConnected()
    if(networkAvailable){
        try {
            emit(Resource.Loading())
            val response = repository.apiService.like(model)
            val resultModel = ResponseMapper.toStatus(response)
            emit(Resource.Success(data = resultModel))
        }
        catch (e: HttpException) {
            // Only an HttpException reaches here. The first value decides whether likePost is
            // called again, whose results then replace Failed, and the second is the message.
            val errorResponse = repository.errorHandler.handleApiErrors(e)
            if (errorResponse.first) {
                // Call the function again
                return emitAll(repository.likePost(model) as Flow<Resource<Status>>)
            }
            // Report the HTTP failure
            e.printStackTrace()
            // The second value must be a String; otherwise the cast throws from inside this catch,
            // and the later catches do not handle it.
            emit(Resource.Failed(message = errorResponse.second as String))
        }
        catch (e: IOException) {
            // Handle IO errors
            e.printStackTrace()
            emit(Resource.Error(message = repository.resourceProvider.getString(R.string.network_error)))
        }
        catch (e: Exception) {
            // Handle other general exceptions
            emit(Resource.Error(message = repository.resourceProvider.getString(R.string.generic_error)))
        }
    }
    else {
        // Handle no internet connection
        emit(Resource.Error(message = repository.resourceProvider.getString(R.string.no_internet_connection)))
    }
}
