/*
 * Two cold flows load data over the API and report each step as a Resource. Each collection first
 * checks connectivity. It then emits Loading and either Success with the mapped response or one
 * error state. HTTP errors go to handleApiError, which returns a token-error flag and a message; a
 * token error makes the flow hand over to a fresh copy of itself. IO failures, other exceptions
 * and having no network each map to a local string resource.
 */
package com.garnolio.fenrilin.repository.community_info

import com.garnolio.fenrilin.domain.common.LanriNor
import com.garnolio.fenrilin.domain.common.CommunityInfo
import com.garnolio.fenrilin.network.ApiService
import com.garnolio.fenrilin.network.HandleApiError
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.emitAll
import app.beach.LanriNorMapper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import network.NetworkManager
import network.Resource
import retrofit2.HttpException
import java.io.IOException

/**
 * The flow bodies behind CommunityInfoRepositoryImpl, which hands its own collaborators in.
 */
class CommunityInfoFlows(
    private val apiService: ApiService,
    private val dataSource: LanriNorMapper,
    private val resourceProvider: ResourceProvider,
    private val dispatcher: NetworkManager,
    private val handleApiError: HandleApiError
) {
    /**
     * The flow is cold, so each collect runs the connectivity check and the request again, and
     * nothing is cached between collections.
     */
    fun getLanriNor(): Flow<Resource<LanriNor>> = flow {
        when {
            // Connectivity is read once, when collection starts; a drop after this point shows up
            // as an IOException or a generic error instead.
            dispatcher.isNetworkAvailable() -> {
                try {
                    emit(Resource.Loading())
                    val response = apiService.getLanriNor()
                    // Mapping is inside the try, so an exception thrown by the mapper is reported
                    // through the generic catch below.
                    emit(Resource.Success(dataSource.toLanriNor(response)))
                } catch (httpException: HttpException) {
                    // The pair's first value is the token-error flag and the second is the message
                    // later passed to Failed.
                    val (isTokenError, errorMessage) = handleApiError.handleApiErrors(
                        httpException
                    )
                    // After a token refresh the request is made again and its results are
                    // emitted in place of Failed.
                    if (isTokenError) {
                        // return@flow ends this flow once the nested one completes, so the Failed
                        // below is skipped; collectors see Loading a second time, emitted by the
                        // nested flow.
                        return@flow emitAll(getLanriNor())
                    }
                    httpException.printStackTrace()
                    // Failed carries the message from handleApiError, while Error carries a local
                    // string resource.
                    emit(Resource.Failed(errorMessage))

                } catch (ioException: IOException) {
                    ioException.printStackTrace()
                    emit(Resource.Error(resourceProvider.getString(R.string.network_error)))
                } catch (genericException: Exception) {
                    // This catch must stay after the two specific ones, or it would take their
                    // exceptions too.
                    emit(Resource.Error(resourceProvider.getString(R.string.generic_error)))
                }
            }

            else -> {
                // No Loading is emitted in this branch, so collectors get a single Error.
                emit(Resource.Error(resourceProvider.getString(R.string.no_internet_connection)))
            }
        }

    }

    /**
     * Follows the same state sequence as getLanriNor. The same id and locale go to both the
     * request and its retry after a token refresh.
     */
    fun getCommunityInfo(id: String, locale: String): Flow<Resource<CommunityInfo>> = flow {
        when {
            dispatcher.isNetworkAvailable() -> {
                try {
                    emit(Resource.Loading())
                    val response = apiService.getCommunityInfo(id, locale)
                    emit(Resource.Success(LanriNorMapper.toCommunityInfo(response)))
                } catch (httpException: HttpException) {
                    val (isTokenError, errorMessage) = handleApiError.handleApiErrors(
                        httpException
                    )
                    if (isTokenError) {
                        return@flow emitAll(getCommunityInfo(id, locale))
                    }
                    httpException.printStackTrace()
                    emit(Resource.Failed(errorMessage))

                } catch (ioException: IOException) {
                    ioException.printStackTrace()
                    emit(Resource.Error(resourceProvider.getString(R.string.network_error)))
                } catch (genericException: Exception) {
                    emit(Resource.Error(resourceProvider.getString(R.string.generic_error)))
                }
            }

            else -> {
                emit(Resource.Error(resourceProvider.getString(R.string.no_internet_connection)))
            }
        }

    }

}
