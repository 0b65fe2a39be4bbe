/*
 * Wraps two API calls, adding a request and cancelling an order, as extension functions on
 * RequestsRepositoryImpl that build cold flows from its networkManager, apiService, dataSource,
 * errorHandler and resourceProvider. Each flow checks connectivity first, then emits Loading,
 * calls the API and maps the response to a Status through dataSource.mapStatus. HTTP failures go
 * to errorHandler.handleApiErrors, whose Boolean chooses between handing over to another flow and
 * emitting Failed with its message. IO and other exceptions become Error with a localized string.
 */
package com.garnolio.fenrilin.repository.requests

import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.network.ApiService
import com.garnolio.fenrilin.network.HandleApiError
import network.Resource
import com.garnolio.fenrilin.network.request.services.OrderDetailsRequestModel
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.emitAll
import retrofit2.HttpException
import java.io.IOException

/**
 * The request endpoints of RequestsRepositoryImpl as cold flows of Resource, turning connectivity, HTTP, IO and other
 * failures into emitted values instead of thrown exceptions.
 */

    fun RequestsRepositoryImpl.addNewRequestFlow(model: OrderDetailsRequestModel):

    Flow<Resource<Status>> = flow {
        // The check sits before the try and before Loading, so an offline collector receives only
        // a single Error, and return@flow ends the flow there.
        if (!networkManager.isConnected()) {
            emit(Resource.Error(resourceProvider.getString(R.string.no_internet_connection)))
            return@flow
        }
        try {
            emit(Resource.Loading<Status>())

            // Twenty model fields are passed by position, so their order must match the parameter
            // order of apiService.addNewRequest.
            val addRequestApi = apiService.addNewRequest(
                model.images, model.audio, model.title,
                model.title_ar, model.type, model.description,
                model.permissionId, model.category, model.categoryId,
                model.unit_name, model.unit_id, model.email,
                model.contact_number, model.code, model.request_time,
                model.time_range, model.start_date, model.end_date,
                model.latitude, model.longitude)

            emit(Resource.Success<Status>(dataSource.mapStatus(addRequestApi)))

        } catch (httpError: HttpException) {
            // In the returned pair, first selects the hand-off path and second supplies the
            // message for Failed.
            val errorHandlerPair = errorHandler.handleApiErrors(httpError)
            // The repeated request's results go to this collector in place of Failed.
            if (errorHandlerPair.first) return@flow emitAll(addNewRequest(model) as Flow<Resource<Status>>)
            httpError.printStackTrace()

            // HTTP failures end in Failed carrying the handler's text, while the branches below
            // end in Error carrying a string resource.
            emit(Resource.Failed<Status>(errorHandlerPair.second))
        } catch (e: IOException) {
            e.printStackTrace()
            emit(Resource.Error(resourceProvider.getString(R.string.network_error)))

        } catch (e: Exception) {
            emit(Resource.Error(resourceProvider.getString(R.string.generic_error)))

        }

    }

    fun RequestsRepositoryImpl.cancelOrderFlow(model: PostActionRequestModel):

    Flow<Resource<Status>> = flow {

        if (!networkManager.isConnected()) {
            emit(Resource.Error(resourceProvider.getString(R.string.no_internet_connection)))
            return@flow
        }
        try {
            emit(Resource.Loading<Status>())
            // The model is passed to deletePost unchanged.
            val cancelOrderResponse = apiService.deletePost(model)
            emit(Resource.Success<Status>(dataSource.mapStatus(cancelOrderResponse)))


        } catch (httpError: HttpException) {
            // Handled the same way as in addNewRequestFlow, with cancelOrder as the hand-off.
            val errorHandlerPair = errorHandler.handleApiErrors(httpError)
            // The repeated request's results go to this collector in place of Failed.
            if (errorHandlerPair.first) return@flow emitAll(cancelOrder(model) as Flow<Resource<Status>>)
            httpError.printStackTrace()

            emit(Resource.Failed<Status>(errorHandlerPair.second))
        } catch (e: IOException) {
            e.printStackTrace()
            emit(Resource.Error(resourceProvider.getString(R.string.network_error)))

        } catch (e: Exception) {
            // Any other exception collapses into the generic error string without being logged.
            emit(Resource.Error(resourceProvider.getString(R.string.generic_error)))

        }
    }
